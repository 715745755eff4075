/*
 * Overrides a level's minimum Y and height. The Overworld-case dimension (comp_642 true, comp_643
 * false) uses configured bounds, and every other dimension reads its dimension type's comp_651 and
 * comp_652.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_1937;
import net.minecraft.class_5539;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1937.class)
public abstract class LevelMixin implements class_5539 {

    @Override
    public int method_31607() {
        // Only the overworld gets the configured bounds
        class_1937 self = (class_1937)(Object)this;
        if (!CubicConfig.instance.enabled) {
            return self.method_8597().comp_651();
        }
        if (self.method_8597().comp_642() && !self.method_8597().comp_643()) {
            return CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
        }
        // Nether and End can still get taller bounds, because DimensionTypeMixin overrides
        // comp_651 and comp_652 themselves.
        return self.method_8597().comp_651();
    }

    @Override
    public int method_31605() {
        class_1937 self = (class_1937)(Object)this;
        if (!CubicConfig.instance.enabled) {
            return self.method_8597().comp_652();
        }
        if (self.method_8597().comp_642() && !self.method_8597().comp_643()) {
            int minYVal = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
            // Height spans floor to maxWorldHeight, e.g. minWorldHeight -64 with no bedrock floor
            // and maxWorldHeight 320 gives 384.
            return CubicConfig.instance.maxWorldHeight - minYVal;
        }
        return self.method_8597().comp_652();
    }
}
