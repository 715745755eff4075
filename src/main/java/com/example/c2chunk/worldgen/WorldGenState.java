package com.example.c2chunk.worldgen;

import net.minecraft.class_5309;

public class WorldGenState {
    /**
     * Each thread starts at 1.0, so counts stay unscaled unless that thread sets a value.
     */
    public static final ThreadLocal<Double> CURRENT_MULTIPLIER = ThreadLocal.withInitial(() -> 1.0);
    
    // Settings active for the generation running on the current thread
    public static final ThreadLocal<class_5309> ACTIVE_SETTINGS = new ThreadLocal<>();
}
