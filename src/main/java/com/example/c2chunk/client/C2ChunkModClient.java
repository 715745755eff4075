package com.example.c2chunk.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-side entry point for C2Chunk.
 */
public class C2ChunkModClient implements ClientModInitializer {

    /**
     * Empty. Config loading and lifecycle hooks are set up in the common entry point, C2ChunkMod.
     */
    @Override
    public void onInitializeClient() {
        // Nothing to initialize on the client
    }
}
