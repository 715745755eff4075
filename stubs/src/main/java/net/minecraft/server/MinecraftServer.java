/*
 * Stand-in for Minecraft's MinecraftServer: a world folder, its overworld and players; start, tick
 * and stop fire the Fabric API events that the real Fabric API hooks there, and stop unloads the
 * overworld's chunks.
 */
package net.minecraft.server;

import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldDir;
    private final class_3324 playerList = new class_3324();
    private final class_3218 overworld = new class_3218(this, new class_2874(true, false, -64, 384, 384));

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public Path method_27050(class_5218 resource) {
        return worldDir.resolve(resource.relativePath()).normalize();
    }

    public class_3324 method_3760() {
        return playerList;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
    }

    public void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        overworld.chunks.values().forEach(chunk -> ServerChunkEvents.CHUNK_UNLOAD.invoker().onChunkUnload(overworld, chunk));
        overworld.chunks.clear();
    }
}
