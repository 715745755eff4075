/*
 * When the mod is enabled, adds one button near the bottom of the video settings screen after its
 * init returns. Each click steps the vertical view distance in CubicConfig.instance through a
 * fixed ladder, saves the config file, relabels the button and calls method_3279 on
 * field_22787.field_1769.
 */
package com.example.c2chunk.client.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_446;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_446.class)
public abstract class VideoSettingsScreenMixin extends class_437 {

    protected VideoSettingsScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "init", at = @At("RETURN"), require = 0)
    private void cc_addVerticalRenderDistanceButton(CallbackInfo ci) {
        // With the mod disabled the screen gets no extra widget, so the setting can't be changed
        // here.
        if (!CubicConfig.instance.enabled)
            return;

        int buttonWidth = 150;
        int buttonHeight = 20;
        // Subtracting half of buttonWidth from the midpoint centres the button horizontally.
        int x = this.field_22789 / 2 - buttonWidth / 2;
        // The top edge sits 50 units above field_22790, leaving room for the 20-unit height.
        int y = this.field_22790 - 50;

        class_4185 verticalDistanceButton = class_4185.method_46430(
                class_2561.method_43469("options.c2chunk.vertical_view_distance_btn",
                        CubicConfig.instance.verticalViewDistance),
                button -> {
                    // Cycle through 4, 8, 12, 16, 24, 32 and wrap back to 4
                    int current = CubicConfig.instance.verticalViewDistance;
                    // A value off the ladder falls to the final else and restarts at 4; for
                    // example 10 or 40 both become 4, and 3 also becomes 4 through the first
                    // branch.
                    int next;
                    if (current < 4)
                        next = 4;
                    else if (current == 4)
                        next = 8;
                    else if (current == 8)
                        next = 12;
                    else if (current == 12)
                        next = 16;
                    else if (current == 16)
                        next = 24;
                    else if (current == 24)
                        next = 32;
                    else
                        next = 4;

                    // The field is set before save() so the written file holds the new step.
                    CubicConfig.instance.verticalViewDistance = next;
                    CubicConfig.save();

                    // The label was built once at init with the old value, so it is rebuilt here
                    // with next.
                    button.method_25355(class_2561.method_43469(
                            "options.c2chunk.vertical_view_distance_btn",
                            next));

                    // Both links are checked because the click can come while either is still
                    // null.
                    if (this.field_22787 != null && this.field_22787.field_1769 != null) {
                        this.field_22787.field_1769.method_3279();
                    }
                })
                .method_46434(x, y, buttonWidth, buttonHeight)
                .method_46431();

        this.method_37063(verticalDistanceButton);
    }
}
