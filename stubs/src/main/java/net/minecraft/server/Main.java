/*
 * Stand-in for the game's dedicated-server start: calls the mods' main entrypoints, starts a server
 * on the world folder named on the command line, reports the overworld's bounds, ticks once, stops.
 */
package net.minecraft.server;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.MixinAgent;
import net.minecraft.class_3218;

public class Main {
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        server.start();
        class_3218 overworld = server.method_30002();
        System.out.println("Overworld min Y: " + overworld.method_31607() + ", height: " + overworld.method_31605());
        server.tick();
        server.stop();
        if (!MixinAgent.FAILURES.isEmpty()) {
            System.err.println("Mixins failed to apply: " + MixinAgent.FAILURES);
            System.exit(1);
        }
    }
}
