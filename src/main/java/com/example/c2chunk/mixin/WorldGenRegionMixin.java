package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_3233;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(class_3233.class)
public class WorldGenRegionMixin {

    @Overwrite
    public int method_31607() {
        class_3233 self = (class_3233)(Object)this;
        int original = self.method_8597().comp_651();
        if (!CubicConfig.instance.enabled) return original;
        
        // If we are dealing with the underlying -64 world, return our bedrock floor or the configured minimum height
        if (original == -64) {
            // Only an exact -64 minimum is remapped. Any other dimension keeps its own value.
            return CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
        }
        return original;
    }

    @Overwrite
    public int method_31605() {
        class_3233 self = (class_3233)(Object)this;
        int original = self.method_8597().comp_652();
        if (!CubicConfig.instance.enabled) return original;
        
        // If we are dealing with the underlying 384 height world, return our custom height
        if (original == 384) {
            int minY = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
            // The height is max minus the same minY chosen in method_31607, so the range top
            // equals maxWorldHeight. Example: -128 and 512 give 640.
            return CubicConfig.instance.maxWorldHeight - minY;
        }
        return original;
    }
}
