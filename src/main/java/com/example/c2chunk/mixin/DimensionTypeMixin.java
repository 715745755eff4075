/*
 * Replaces three stored values of a dimension type, read through comp_652, comp_653 and comp_651,
 * with configured values, and overrides class_5539's method_31605 and method_31607 to match. Every
 * method sorts the type by comp_642 and comp_643 into the Overworld, End and Nether cases labelled
 * below. The Overworld case always uses config bounds, while End and Nether do so only when
 * higherEnd or higherNether is set. The remaining flag combination, a disabled mod, or an unset
 * flag falls back to the stored field.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2874;
import net.minecraft.class_5539;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_2874.class)
public abstract class DimensionTypeMixin implements class_5539 {

    /**
     * These stored values are returned whenever the mod is disabled or no case below applies.
     */
    @Shadow
    private int comp_652;
    @Shadow
    private int comp_651;
    @Shadow
    private int comp_653;

    @Overwrite
    public int comp_652() {
        if (!CubicConfig.instance.enabled) {
            return this.comp_652;
        }
        class_2874 self = (class_2874) (Object) this;
        // Both flags true matches none of the three cases and returns the stored value.
        if (self.comp_642() && !self.comp_643()) {
            // Overworld
            int minYVal = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
            return CubicConfig.instance.maxWorldHeight - minYVal;
        } else if (!self.comp_642() && !self.comp_643()) {
            // End
            if (CubicConfig.instance.higherEnd) {
                return 768;
            }
        } else if (!self.comp_642() && self.comp_643()) {
            // Nether
            if (CubicConfig.instance.higherNether) {
                return 640;
            }
        }
        return this.comp_652;
    }

    /**
     * Uses the same cases and values as comp_652, so both accessors agree under every config.
     */
    @Overwrite
    public int comp_653() {
        if (!CubicConfig.instance.enabled) {
            return this.comp_653;
        }
        class_2874 self = (class_2874) (Object) this;
        if (self.comp_642() && !self.comp_643()) {
            int minYVal = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
            return CubicConfig.instance.maxWorldHeight - minYVal;
        } else if (!self.comp_642() && !self.comp_643()) {
            if (CubicConfig.instance.higherEnd) {
                return 768;
            }
        } else if (!self.comp_642() && self.comp_643()) {
            if (CubicConfig.instance.higherNether) {
                return 640;
            }
        }
        return this.comp_653;
    }

    /**
     * Minimum Y pairs with the heights above: End spans -256 up to 512 (-256 + 768), and Nether
     * spans 0 up to 640.
     */
    @Overwrite
    public int comp_651() {
        if (!CubicConfig.instance.enabled) {
            return this.comp_651;
        }
        class_2874 self = (class_2874) (Object) this;
        if (self.comp_642() && !self.comp_643()) {
            return CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
        } else if (!self.comp_642() && !self.comp_643()) {
            if (CubicConfig.instance.higherEnd) {
                return -256;
            }
        } else if (!self.comp_642() && self.comp_643()) {
            if (CubicConfig.instance.higherNether) {
                return 0;
            }
        }
        return this.comp_651;
    }

    @Override
    public int method_31605() {
        class_2874 self = (class_2874) (Object) this;
        if (!CubicConfig.instance.enabled) {
            // Disabled mode delegates to the overwritten comp_652, which then returns its stored
            // field.
            return self.comp_652();
        }
        if (self.comp_642() && !self.comp_643()) {
            int minYVal = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
            return CubicConfig.instance.maxWorldHeight - minYVal;
        } else if (!self.comp_642() && !self.comp_643()) {
            if (CubicConfig.instance.higherEnd) {
                return 768;
            }
        } else if (!self.comp_642() && self.comp_643()) {
            if (CubicConfig.instance.higherNether) {
                return 640;
            }
        }
        // Reads the field directly, the same value that comp_652's own fallback returns.
        return this.comp_652;
    }

    @Override
    public int method_31607() {
        class_2874 self = (class_2874) (Object) this;
        if (!CubicConfig.instance.enabled) {
            // Mirrors method_31605, repeating comp_651's cases so level height queries see the
            // same floor.
            return self.comp_651();
        }
        if (self.comp_642() && !self.comp_643()) {
            return CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
        } else if (!self.comp_642() && !self.comp_643()) {
            if (CubicConfig.instance.higherEnd) {
                return -256;
            }
        } else if (!self.comp_642() && self.comp_643()) {
            if (CubicConfig.instance.higherNether) {
                return 0;
            }
        }
        return this.comp_651;
    }
}
