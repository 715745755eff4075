package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public class BlockItemMixin {

    /**
     * Refuses placement outside the level's build height before vanilla useOn runs, so the
     * vanilla body is skipped for those positions.
     */
    @Inject(method = "useOn", at = @At("HEAD"), cancellable = true)
    private void cc_showHeightLimitMessage(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        if (!CubicConfig.instance.enabled) return;

        class_2338 clickedPos = context.method_8037();
        class_2350 face = context.method_8038();
        // Bounds are checked on the neighbouring cell the block would occupy, not on the clicked
        // block.
        class_2338 targetPos = clickedPos.method_10093(face);

        // The level's own bounds, so a taller Nether or End and a bedrock floor below
        // minWorldHeight allow placing there.
        int maxH = context.method_8045().method_31607() + context.method_8045().method_31605();
        int minH = context.method_8045().method_31607();
        
        // If targetPos.getY() >= maxH
        if (targetPos.method_10264() >= maxH) {
            class_1657 player = context.method_8036();
            // The message is only sent when a player exists and method_8608() on the level holds.
            // The result is set either way.
            if (player != null && context.method_8045().method_8608()) {
                // Reports maxH - 1, the highest allowed Y, since maxH itself is excluded.
                player.method_7353(class_2561.method_43469("build.tooHigh", maxH - 1).method_27692(class_124.field_1061), true);
            }
            cir.setReturnValue(class_1269.field_5814);
        } else if (targetPos.method_10264() < minH) {
            class_1657 player = context.method_8036();
            if (player != null && context.method_8045().method_8608()) {
                player.method_7353(class_2561.method_43469("build.tooLow", minH).method_27692(class_124.field_1061), true);
            }
            cir.setReturnValue(class_1269.field_5814);
        }
    }
}
