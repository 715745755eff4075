/*
 * Widens a block-set predicate's test at its start. While the config is enabled, a state for which
 * method_26215 is true is accepted as soon as any holder in the shadowed set field_35063 resolves,
 * by identity, to class_2246.field_10124. In every other case the callback leaves the return value
 * alone and the target's own test runs.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_6880;
import net.minecraft.class_6885;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.level.levelgen.blockpredicates.MatchingBlocksPredicate")
public class MatchingBlocksPredicateMixin {

    @Shadow
    @Final
    private class_6885<class_2248> field_35063;

    @Inject(method = "test(Lnet/minecraft/world/level/block/state/BlockState;)Z", at = @At("HEAD"), cancellable = true)
    private void cc_matchAllAirBlocks(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        if (!CubicConfig.instance.enabled)
            return;

        // Any air block counts as a match when the predicate's block set contains plain air.
        if (state.method_26215()) {
            // Stops at the first matching holder. If no holder matches, the target's own result
            // decides, even for states where method_26215 is true.
            for (class_6880<class_2248> holder : this.field_35063) {
                if (holder.comp_349() == class_2246.field_10124) {
                    cir.setReturnValue(true);
                    return;
                }
            }
        }
    }
}
