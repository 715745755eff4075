/*
 * Shows a warning before a world opens and offers three choices: copy the world, turn the mod on
 * and continue opening it, or go back. The constructor stores the parent screen, the world name, a
 * cancel callback, the class_7196 flows and the class_32 level source. The backup button opens
 * levelSource for levelName, and the enable button hands levelName and onCancel on to
 * flows.method_57784. Cancel and closing both show the parent screen and then run onCancel.
 */
package com.example.c2chunk.client.gui;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2561;
import net.minecraft.class_32;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7196;

/**
 * Warning screen offering a world backup, enabling the mod, or cancelling before a world is opened.
 */
public class CubicWarningScreen extends class_437 {
    private final class_437 parentScreen;
    private final String levelName;
    private final Runnable onCancel;
    private final class_7196 flows;
    private final class_32 levelSource;
    private class_4185 backupButton;
    
    public CubicWarningScreen(class_437 parentScreen, String levelName, Runnable onCancel, class_7196 flows, class_32 levelSource) {
        super(class_2561.method_43471("warning.c2chunk.title"));
        this.parentScreen = parentScreen;
        this.levelName = levelName;
        this.onCancel = onCancel;
        this.flows = flows;
        this.levelSource = levelSource;
    }
    
    @Override
    protected void method_25426() {
        int btnWidth = 150;
        int btnHeight = 20;
        int spacing = 10;
        // The three buttons share one row 50 pixels below the vertical centre, laid out left,
        // middle and right around the horizontal centre.
        int y = this.field_22790 / 2 + 50;

        // 1. Backup World Button
        this.backupButton = this.method_37063(class_4185.method_46430(class_2561.method_43471("warning.c2chunk.backup"), button -> {
            // Disabled and relabelled before the copy so it cannot be pressed twice;
            // try-with-resources closes the access object whether method_27016 succeeds or throws,
            // and after success the button stays disabled, allowing one backup per visit.
            button.field_22763 = false;
            button.method_25355(class_2561.method_43471("warning.c2chunk.backup.copying"));
            
            try (class_32.class_5143 access = this.levelSource.method_27002(this.levelName)) {
                access.method_27016();
                button.method_25355(class_2561.method_43471("warning.c2chunk.backup.success"));
            } catch (Exception e) {
                e.printStackTrace();
                button.method_25355(class_2561.method_43471("warning.c2chunk.backup.error"));
                button.field_22763 = true; // Allow retry
            }
        }).method_46434(this.field_22789 / 2 - btnWidth * 3 / 2 - spacing, y, btnWidth, btnHeight).method_46431());

        // 2. Enable Mod Button
        this.method_37063(class_4185.method_46430(class_2561.method_43471("warning.c2chunk.enable_mod"), button -> {
            // The flag is saved before the parent screen is shown and flows.method_57784 continues
            // with the same world name and cancel callback.
            CubicConfig.instance.enabled = true;
            CubicConfig.save();
            if (this.field_22787 != null) {
                this.field_22787.method_1507(this.parentScreen);
                this.flows.method_57784(this.levelName, this.onCancel);
            }
        }).method_46434(this.field_22789 / 2 - btnWidth / 2, y, btnWidth, btnHeight).method_46431());
        
        // 3. Cancel Button
        this.method_37063(class_4185.method_46430(class_2561.method_43471("options.c2chunk.cancel"), button -> {
            // When field_22787 is null nothing happens, and onCancel is not run.
            if (this.field_22787 != null) {
                this.field_22787.method_1507(this.parentScreen);
                this.onCancel.run();
            }
        }).method_46434(this.field_22789 / 2 + btnWidth / 2 + spacing, y, btnWidth, btnHeight).method_46431());
    }
    
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws method_25420 before super so the buttons appear over it; the title and the four
        // warning lines sit above the centre, clear of the button row.
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 60, 0xFFFFFFFF);
        
        int textY = this.field_22790 / 2 - 30;
        guiGraphics.method_25300(this.field_22793, class_2561.method_43471("warning.c2chunk.line1").getString(), this.field_22789 / 2, textY, 0xFFFFA0A0);
        guiGraphics.method_25300(this.field_22793, class_2561.method_43471("warning.c2chunk.line2").getString(), this.field_22789 / 2, textY + 12, 0xFFA0A0A0);
        guiGraphics.method_25300(this.field_22793, class_2561.method_43471("warning.c2chunk.line3").getString(), this.field_22789 / 2, textY + 24, 0xFFA0A0A0);
        guiGraphics.method_25300(this.field_22793, class_2561.method_43471("warning.c2chunk.line4").getString(), this.field_22789 / 2, textY + 36, 0xFFFF5555); // Red highlight
    }
    
    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parentScreen);
            this.onCancel.run();
        }
    }
}
