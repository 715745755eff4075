package com.example.c2chunk;

import com.example.c2chunk.config.CubicConfig;
import com.example.c2chunk.worldgen.LazySectionManager;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2960;
import net.minecraft.class_5218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common mod entry point for C2Chunk.
 * 
 * This class is called on both client and server sides.
 * It loads configuration and hooks into Fabric API server lifecycle events so
 * that per-world config can be applied when a singleplayer or dedicated
 * server world starts and restored when it stops.
 */
public class C2ChunkMod implements ModInitializer {
    /**
     * Also the namespace used by id(), so every identifier this mod creates falls under "c2chunk".
     */
    public static final String MOD_ID = "c2chunk";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // The global config is loaded before the lifecycle hooks are registered, so a per-world
        // config always has a loaded base to override and later restore.
        CubicConfig.load();

        // Register server lifecycle hooks defensively; any failure is logged
        // and the hooks are skipped.
        try {
            FabricApiEvents.register();
        } catch (Throwable t) {
            LOGGER.warn("Fabric API ServerLifecycleEvents optional hook skipped: " + t.getMessage());
        }

        LOGGER.info("Initializing C2Chunk...");
    }

    /**
     * Create an identifier for this mod
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    /**
     * Isolated helper class referencing Fabric API server lifecycle classes so
     * their NoClassDefFound / ClassNotFound cannot break C2ChunkMod loading.
     */
    private static class FabricApiEvents {
        static void register() {
            ServerLifecycleEvents.SERVER_STARTING.register(server -> {
                // Each world start loads the config stored under that world's path.
                // SERVER_STOPPING then calls restoreActiveConfig to undo it.
                Path worldPath = server.method_27050(class_5218.field_24188);
                CubicConfig.loadAndApplyWorldConfig(worldPath.toFile());
            });

            ServerLifecycleEvents.SERVER_STOPPING.register(server -> CubicConfig.restoreActiveConfig());

            // Each server tick fills the empty sections near every player.
            ServerTickEvents.END_SERVER_TICK.register(server -> server.method_3760().method_14571().forEach(LazySectionManager::tickPlayerProximity));

            // An unloaded chunk forgets its filled sections, so the next chunk loaded there is filled again.
            ServerChunkEvents.CHUNK_UNLOAD.register((level, chunk) -> LazySectionManager.clearChunk(level, chunk.method_12004()));
        }
    }
}
