/*
 * Edits the mod's config through a form of two toggle buttons, a cycling distance button and two
 * numeric text boxes, all laid out on one centred grid. The constructor copies the enabled,
 * sync-mode and distance values from CubicConfig.instance into fields, so those edits stay local
 * until Save; the height boxes read their starting text straight from the config. Save parses,
 * snaps and clamps the heights, writes every edited field back, persists with CubicConfig.save and
 * returns to the parent screen. Cancel and closing return without writing anything.
 */
package com.example.c2chunk.client.gui;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Configuration screen for C2Chunk mod.
 * Consolidated view: Enabled, Render Mode, Vertical Distance, Min Height, Max Height.
 */
public class CubicConfigScreen extends class_437 {
    /**
     * Screen shown again after Save, Cancel or close, so this screen always returns to whatever
     * opened it.
     */
    private final class_437 parent;
    
    private class_4185 toggleEnabledButton;
    private class_4185 modeButton;
    private class_4185 distanceButton;
    
    private class_342 minHeightBox;
    private class_342 maxHeightBox;
    
    /**
     * Working copies of config values; only the Save handler writes them back to
     * CubicConfig.instance, so leaving any other way discards these edits.
     */
    private boolean sameAsHorizontal;
    private int customDistance;
    private boolean modEnabled;
    
    public CubicConfigScreen(class_437 parent) {
        super(class_2561.method_43471("options.c2chunk.title"));
        this.parent = parent;
        this.sameAsHorizontal = CubicConfig.instance.verticalViewDistanceSameAsHorizontal;
        this.customDistance = CubicConfig.instance.verticalViewDistance;
        this.modEnabled = CubicConfig.instance.enabled;
    }
    
    /**
     * Builds the widgets in row order; updateActiveStates reads all four controls, so it must run
     * only after the distance button and both height boxes exist.
     */
    @Override
    protected void method_25426() {
        int labelWidth = 180;
        int fieldWidth = 150;
        int rowHeight = 24;
        // Centres the combined label-plus-field width of 330: with a screen width of 400, startX =
        // 200 - 165 = 35, so each field starts at x 215.
        int startX = (this.field_22789 / 2) - (labelWidth + fieldWidth) / 2;
        int startY = 45;
        
        // Row 0: Mod Enabled (At the top)
        this.toggleEnabledButton = class_4185.method_46430(
            getEnabledButtonText(),
            button -> {
                // Flips the local flag, relabels the button and re-greys the rows below, which
                // stay editable only while the mod is on.
                this.modEnabled = !this.modEnabled;
                button.method_25355(getEnabledButtonText());
                updateActiveStates();
            }
        )
        .method_46434(startX + labelWidth, startY, fieldWidth, 20)
        .method_46431();
        this.method_37063(this.toggleEnabledButton);

        // Row 1: Render Mode
        this.modeButton = class_4185.method_46430(
            getModeButtonText(),
            button -> {
                this.sameAsHorizontal = !this.sameAsHorizontal;
                button.method_25355(getModeButtonText());
                // Updates only the distance button, using the same rule as updateActiveStates, so
                // a custom distance can be edited only when the mod is on and not synced to the
                // horizontal distance.
                if (this.distanceButton != null) {
                    this.distanceButton.field_22763 = this.modEnabled && !this.sameAsHorizontal;
                }
            }
        )
        .method_46434(startX + labelWidth, startY + rowHeight, fieldWidth, 20)
        .method_46431();
        this.method_37063(this.modeButton);
        
        // Row 2: Vertical Distance
        this.distanceButton = class_4185.method_46430(
            class_2561.method_43470(String.valueOf(customDistance)),
            button -> {
                // Cycles 4, 8, 12, 16, 24, 32 and back to 4; any value below 4 jumps to 4, and any
                // other off-list value loaded from config, such as 10, also resets to 4.
                int next;
                if (customDistance < 4) next = 4;
                else if (customDistance == 4) next = 8;
                else if (customDistance == 8) next = 12;
                else if (customDistance == 12) next = 16;
                else if (customDistance == 16) next = 24;
                else if (customDistance == 24) next = 32;
                else next = 4;
                
                this.customDistance = next;
                button.method_25355(class_2561.method_43470(String.valueOf(this.customDistance)));
            }
        )
        .method_46434(startX + labelWidth, startY + rowHeight * 2, fieldWidth, 20)
        .method_46431();
        this.method_37063(this.distanceButton);
        
        // Row 3: Min World Height
        this.minHeightBox = new class_342(
            this.field_22793,
            startX + labelWidth,
            startY + rowHeight * 3,
            fieldWidth,
            20,
            class_2561.method_43471("options.c2chunk.min_height")
        );
        this.minHeightBox.method_1852(String.valueOf(CubicConfig.instance.minWorldHeight));
        // Accepts an empty string or a lone minus sign so the user can clear the box and type a
        // negative number; those in-between values make parseInt fail if Save is pressed.
        this.minHeightBox.method_1890(s -> s.isEmpty() || s.equals("-") || s.matches("-?\\d*"));
        this.method_37063(this.minHeightBox);
        
        // Row 4: Max World Height
        this.maxHeightBox = new class_342(
            this.field_22793,
            startX + labelWidth,
            startY + rowHeight * 4,
            fieldWidth,
            20,
            class_2561.method_43471("options.c2chunk.max_height")
        );
        this.maxHeightBox.method_1852(String.valueOf(CubicConfig.instance.maxWorldHeight));
        // Max height allows digits only, so it can never be negative.
        this.maxHeightBox.method_1890(s -> s.isEmpty() || s.matches("\\d*"));
        this.method_37063(this.maxHeightBox);
        
        // Initial active states
        updateActiveStates();
        
        // Save and Cancel
        int btnWidth = 100;
        // Places Save and Cancel 35 pixels above the bottom edge, either side of the centre with a
        // 20-pixel gap between them.
        int bottomY = this.field_22790 - 35;
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("options.c2chunk.save"),
            button -> {
                try {
                    // Empty text or a lone minus in either box throws NumberFormatException; the
                    // catch swallows it, so Save then writes nothing and the screen stays open.
                    int minH = Integer.parseInt(minHeightBox.method_1882());
                    int maxH = Integer.parseInt(maxHeightBox.method_1882());
                    
                    // Snap to chunk boundaries
                    minH = Math.round(minH / 16f) * 16;
                    // Rounds to the nearest multiple of 16: 70 / 16 = 4.375 rounds to 4, giving
                    // 64; -40 / 16 = -2.5 rounds up to -2, giving -32.
                    maxH = Math.round(maxH / 16f) * 16;
                    
                    // Safety checks
                    if (minH < maxH) {
                        // A valid range is widened to always span y = 0, for example min 20 and
                        // max 200 snap to 16 and 192, then min becomes -16; an equal or inverted
                        // range such as 64 and 64 falls back to -1024 and 1024.
                        if (minH > -16) minH = -16;
                        if (maxH < 16) maxH = 16;
                    } else {
                        minH = -1024; maxH = 1024;
                    }
                    
                    CubicConfig config = CubicConfig.instance;
                    config.enabled = this.modEnabled;
                    config.verticalViewDistanceSameAsHorizontal = this.sameAsHorizontal;
                    config.verticalViewDistance = this.customDistance;
                    // These two fields have no control on the form and are overwritten on every
                    // Save, whatever they held before.
                    config.enableLazyChunkLoading = true;
                    config.infiniteHeight = false;
                    config.minWorldHeight = minH;
                    config.maxWorldHeight = maxH;
                    
                    CubicConfig.save();
                    
                    // If field_22787 is null the config is still saved but the screen does not
                    // change; method_3279 runs only when field_1769 is also set.
                    if (this.field_22787 != null) {
                        if (this.field_22787.field_1769 != null) {
                            this.field_22787.field_1769.method_3279();
                        }
                        this.field_22787.method_1507(this.parent);
                    }
                } catch (NumberFormatException ignored) {}
            }
        )
        .method_46434((this.field_22789 / 2) - btnWidth - 10, bottomY, btnWidth, 20)
        .method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("options.c2chunk.cancel"),
            button -> {
                if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
            }
        )
        .method_46434((this.field_22789 / 2) + 10, bottomY, btnWidth, 20)
        .method_46431());
    }
    
    /**
     * Greys out every control below the enable toggle while the mod is off; the distance button
     * additionally requires custom mode.
     */
    private void updateActiveStates() {
        this.modeButton.field_22763 = this.modEnabled;
        this.distanceButton.field_22763 = this.modEnabled && !this.sameAsHorizontal;
        this.minHeightBox.field_22763 = this.modEnabled;
        this.maxHeightBox.field_22763 = this.modEnabled;
    }

    private class_2561 getEnabledButtonText() {
        return this.modEnabled 
            ? class_2561.method_43471("options.c2chunk.enabled.on")
            : class_2561.method_43471("options.c2chunk.enabled.off");
    }
    
    private class_2561 getModeButtonText() {
        return this.sameAsHorizontal 
            ? class_2561.method_43471("options.c2chunk.render_mode.sync")
            : class_2561.method_43471("options.c2chunk.render_mode.custom");
    }
    
    /**
     * Repeats the layout constants of method_25426 so each label sits beside its widget, offset 6
     * pixels down; changing one set without the other misaligns the rows.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        
        int labelWidth = 180;
        int fieldWidth = 150;
        int rowHeight = 24;
        int startX = (this.field_22789 / 2) - (labelWidth + fieldWidth) / 2;
        int startY = 45;
        
        // Title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFFFF);
        
        // Labels
        context.method_25303(this.field_22793, class_2561.method_43471("options.c2chunk.enabled").getString(), startX, startY + 6, 0xFFA0A0A0);
        context.method_25303(this.field_22793, class_2561.method_43471("options.c2chunk.render_mode").getString(), startX, startY + rowHeight + 6, 0xFFA0A0A0);
        context.method_25303(this.field_22793, class_2561.method_43471("options.c2chunk.vertical_distance").getString(), startX, startY + rowHeight * 2 + 6, 0xFFA0A0A0);
        context.method_25303(this.field_22793, class_2561.method_43471("options.c2chunk.min_height").getString(), startX, startY + rowHeight * 3 + 6, 0xFFA0A0A0);
        context.method_25303(this.field_22793, class_2561.method_43471("options.c2chunk.max_height").getString(), startX, startY + rowHeight * 4 + 6, 0xFFA0A0A0);
        
        // Bottom info/warnings
        context.method_25300(this.field_22793, 
            class_2561.method_43471("options.c2chunk.note").getString(), 
            this.field_22789 / 2, startY + rowHeight * 5 + 4, 0xFF808080);
        
        context.method_25300(this.field_22793, 
            class_2561.method_43471("options.c2chunk.test_warning_line1").getString(), 
            this.field_22789 / 2, startY + rowHeight * 5 + 16, 0xFFFFAA00);
            
        context.method_25300(this.field_22793, 
            class_2561.method_43471("options.c2chunk.test_warning_line2").getString(), 
            this.field_22789 / 2, startY + rowHeight * 5 + 26, 0xFFFFAA00);
            
        context.method_25300(this.field_22793, 
            class_2561.method_43471("options.c2chunk.test_warning_line3").getString(), 
            this.field_22789 / 2, startY + rowHeight * 5 + 36, 0xFFFFAA00);
        
        // Height warning (contextual)
        try {
            // Parses the box text on every frame; empty input throws and simply hides the warning.
            // It checks the raw typed value, before the snapping that Save applies.
            int currentMaxH = Integer.parseInt(this.maxHeightBox.method_1882());
            if (currentMaxH > 2048) {
                context.method_25300(this.field_22793, 
                    class_2561.method_43471("options.c2chunk.warning_unstable").getString(), 
                    this.field_22789 / 2, startY + rowHeight * 5 + 48, 0xFFFF4444);
            }
        } catch (Exception ignored) {}
    }
    
    /**
     * Closing returns to the parent without saving, the same as Cancel.
     */
    @Override
    public void method_25419() {
        if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
    }
}
