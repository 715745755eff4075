package com.example.c2chunk;

import com.example.c2chunk.config.CubicConfig;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/** Starts the mod the way the loader does, once for all tests, and resets its config between them. */
public final class TestGame {
    public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("c2chunk.json");
    private static boolean started;

    public static void initialize() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    /** Defaults for every test; the entrypoints run once. */
    public static CubicConfig fresh() {
        if (!started) {
            started = true;
            initialize();
        }
        CubicConfig.instance = new CubicConfig();
        return CubicConfig.instance;
    }
}
