/*
 * Stand-in for the game's dedicated-server start: calls the mods' main entrypoints, starts a server
 * on the world folder named on the command line, reports the overworld's bounds, ticks once with a
 * player in the spawn chunk, stops.
 */
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Arrays;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.MixinAgent;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2839;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class Main {
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        server.start();
        class_3218 overworld = server.method_30002();
        System.out.println("Overworld min Y: " + overworld.method_31607() + ", height: " + overworld.method_31605());
        // One player joins near the bottom of the loaded spawn chunk, then the server ticks once.
        class_2839 spawn = new class_2839(new class_1923(0, 0), overworld);
        overworld.chunks.put(spawn.method_12004(), spawn);
        server.method_3760().method_14571().add(new class_3222(overworld, new class_2338(0, overworld.method_31607() + 8, 0)));
        server.tick();
        long filled = Arrays.stream(spawn.method_12006()).filter(section -> !section.method_38292()).count();
        System.out.println("Spawn chunk after one tick: " + filled + " sections filled, unsaved: " + spawn.method_12044());
        server.stop();
        if (!MixinAgent.FAILURES.isEmpty()) {
            System.err.println("Mixins failed to apply: " + MixinAgent.FAILURES);
            System.exit(1);
        }
    }
}
