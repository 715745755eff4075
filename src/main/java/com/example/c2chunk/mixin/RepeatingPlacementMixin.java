/*
 * Scales the first int stored in the target's getPositions by the current thread's multiplier,
 * rounding to nearest, so placements repeat more often while a multiplier above one is set.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.worldgen.WorldGenState;

import net.minecraft.class_5857;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_5857.class)
public abstract class RepeatingPlacementMixin {

    @ModifyVariable(method = "getPositions", at = @At("STORE"), ordinal = 0)
    private int cc_scaleCount(int count) {
        double multiplier = WorldGenState.CURRENT_MULTIPLIER.get();
        // Multipliers of one or less leave the count as is, so this never lowers it; with count 3
        // and multiplier 1.5, Math.round(4.5) gives 5.
        if (multiplier > 1.0) {
            // Scale up the number of placements
            return (int) Math.round(count * multiplier);
        }
        return count;
    }
}
