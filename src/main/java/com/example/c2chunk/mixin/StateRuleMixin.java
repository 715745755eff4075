package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_6686;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Wraps block surface rules: adds a bedrock ceiling for the higher Nether and
 * replaces bedrock above the bottom layers with deepslate in taller worlds.
 */
@Mixin(targets = "net.minecraft.world.level.levelgen.SurfaceRules$BlockRuleSource")
public class StateRuleMixin {

    /**
     * Only rules whose comp_191 matches field_9987 get the floor wrapper further down.
     */
    @Shadow
    private class_2680 comp_191;

    /**
     * Replaces the resolved rule with a wrapper depending on the world layout.
     */
    @Inject(method = "apply", at = @At("RETURN"), cancellable = true)
    private void cc_apply(class_6686.class_6694 context,
                          CallbackInfoReturnable<class_6686.class_6715> cir) {
        // A null chunk leaves the returned rule untouched.
        if (!CubicConfig.instance.enabled) return;
        class_2791 chunk = context.field_35605;
        if (chunk == null) return;
        
        class_6686.class_6715 originalRule = cir.getReturnValue();
        
        // The Higher Nether Logic
        if (CubicConfig.instance.higherNether && chunk.method_31607() == 0 && chunk.method_31605() == 640) {
            // Only the layout with minimum 0 and height 640 gets this wrapper. The return below
            // keeps the floor wrapper from also applying to it.
            cir.setReturnValue(new class_6686.class_6715() {
                @Override
                public class_2680 tryApply(int x, int y, int z) {
                    // Very top: Bedrock
                    if (y == 320) return class_2246.field_9987.method_9564();
                    
                    // 1-4 blocks below the ceiling: Semi-random Bedrock
                    if (y < 320 && y >= 316) {
                        // dist runs from 1 at y 319 to 4 at y 316.
                        int dist = 320 - y;
                        
                        // Use a "mix" function to avoid repeating patterns
                        long v = (x * 3129871L) ^ (z * 11687L) ^ (y * 99991L);
                        // This uses the same shifts and constants as cc_hash3D, so identical
                        // coordinates give identical hashes in both places.
                        v = (v ^ (v >>> 14)) * -4658895280553007687L;
                        v = (v ^ (v >>> 27)) * -7723592293110705685L;
                        v ^= v >>> 31;
                        
                        // v % 5 lies in -4..4, so threshold is 0..4. Example: threshold 2 turns y
                        // 319 and 318 into field_9987, while 317 and 316 fall through.
                        int threshold = Math.abs((int)(v % 5));
                        if (dist <= threshold) {
                            return class_2246.field_9987.method_9564();
                        } else {
                            // Otherwise fall back to the original rule
                            return originalRule.tryApply(x, y, z);
                        }
                    }
                    
                    // Every position above 320 gets field_10124, whatever the original rule
                    // returns.
                    if (y > 320) return class_2246.field_10124.method_9564();
                    
                    return originalRule.tryApply(x, y, z);
                }
            });
            return;
        }

        // Only rules that place bedrock are adjusted
        if (comp_191.method_27852(class_2246.field_9987)) {
             // If we are in a cubic world and not generating floor, turn bottom layers to deepslate
             if (!CubicConfig.instance.generateBedrockFloor && chunk.method_31605() >= 384) {
                 // This is wrapped only when the floor is off and the chunk height is at least
                 // 384.
                 cir.setReturnValue(new class_6686.class_6715() {
                    @Override
                    public class_2680 tryApply(int x, int y, int z) {
                        class_2680 state = originalRule.tryApply(x, y, z);
                        // A null result from the original rule passes through unchanged.
                        if (state != null && state.method_27852(class_2246.field_9987)) {
                            // If we are in the first 5 layers of the world, keep bedrock
                            // Otherwise turn to deepslate
                            if (y < chunk.method_31607() + 5) return state;
                            // Example: with minimum -128, y -128..-124 keep field_9987, and from
                            // -123 upward it becomes field_28888.
                            return class_2246.field_28888.method_9564();
                        }
                        return state;
                    }
                 });
             }
        }
    }
}
