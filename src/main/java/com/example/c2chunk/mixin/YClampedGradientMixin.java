package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_3532;
import net.minecraft.class_6910;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Adjusts Y-clamped gradients (terrain density) for worlds whose height range
 * differs from the vanilla -64..320.
 */
@Mixin(targets = "net.minecraft.world.level.levelgen.DensityFunctions$YClampedGradient")
public class YClampedGradientMixin {
    @Shadow private int comp_410; // fromY
    @Shadow private int comp_411; // toY
    @Shadow private double comp_412; // fromValue
    @Shadow private double comp_413; // toValue

    @Overwrite
    public double method_40464(class_6910.class_6912 context) {
        // Plain clamp and lerp. The two copies further down must stay identical to this one.
        if (!CubicConfig.instance.enabled) {
             // Standard linear logic
             double val = context.comp_372();
             if (val < comp_410) return comp_412;
             if (val > comp_411) return comp_413;
             double t = (val - comp_410) / (comp_411 - comp_410);
             return class_3532.method_16436(t, comp_412, comp_413);
        }

        int y = context.comp_372();
        
        // If we are in Higher Nether mode, move the top gradient up
        if (CubicConfig.instance.higherNether) {
            // Treat non-constant gradients within Y 100..128 as the Nether top gradient
            boolean isNetherTopGradient = (comp_410 >= 100 && comp_411 <= 128) && (comp_412 != comp_413);
            
            if (isNetherTopGradient) {
                int targetFromY = 200;
                int targetToY = 220; // 20-block transition zone
                if (y < targetFromY) return comp_412;
                if (y > targetToY) return comp_413;
                // Example: y 210 gives t 0.5, halfway between comp_412 and comp_413.
                double t = (double) (y - targetFromY) / (targetToY - targetFromY);
                return class_3532.method_16436(t, comp_412, comp_413);
            }
        }

        // If we are in the standard -64..320 world, just do normal linear
        if (CubicConfig.instance.minWorldHeight == -64 && CubicConfig.instance.maxWorldHeight == 320 && !CubicConfig.instance.generateBedrockFloor) {
             double val = y;
             if (val < comp_410) return comp_412;
             if (val > comp_411) return comp_413;
             double t = (val - comp_410) / (comp_411 - comp_410);
             return class_3532.method_16436(t, comp_412, comp_413);
        }

        double val = y;
        
        // Matching uses exact bounds; a gradient with any other bounds falls through to plain
        // interpolation on y.
        boolean isBottomFade = (comp_410 == -64 && comp_411 == -40);
        boolean isTopFade = (comp_410 >= 200 && comp_411 >= 200);
        
        // Terrain gradients span the full vanilla range -64 to 320
        boolean isTerrainGradient = (comp_410 == -64 && comp_411 == 320);
        
        if (isTerrainGradient && y < -64) {
            // Below -64, blend toward a softer boundary value
            // instead of continuing past the vanilla start value.
            double minBoundaryVal = comp_412;
            // Exact double comparisons pick out two value pairs. For any other pair,
            // minBoundaryVal equals comp_412 and the result stays constant.
            if (comp_412 == 1.5 && comp_413 == -1.5) minBoundaryVal = 0.8;
            else if (comp_412 == 8.0 && comp_413 == -40.0) minBoundaryVal = 4.0;

            if (y < -128) return minBoundaryVal;
            // Example: y -96 gives t 0.5, midway between minBoundaryVal and comp_412.
            double t = (y - -128) / 64.0;
            return class_3532.method_16436(t, minBoundaryVal, comp_412);
        }

        if (isBottomFade || isTopFade) {
            int startY = CubicConfig.instance.generateBedrockFloor ? CubicConfig.instance.bedrockFloorY : CubicConfig.instance.minWorldHeight;
            int endY = CubicConfig.instance.maxWorldHeight;
            
            // If going below -64, shift the fade to start at the new bottom
            if (isBottomFade && startY < -64) {
                // y is shifted onto the original span. Example: startY -128 with fade -64..-40
                // maps y -116 to -52.
                if (y < startY) val = comp_410;
                else if (y > startY + (comp_411 - comp_410)) val = comp_411;
                else val = comp_410 + (y - startY);
            }
            // If going above 320, shift the fade to end at the new top
            else if (isTopFade && endY > 320) {
                // Example: a fade from 240 to 256 with endY 512 maps y 504 to 248.
                if (y < endY - (comp_411 - comp_410)) val = comp_410;
                else if (y > endY) val = comp_411;
                else val = comp_410 + (y - (endY - (comp_411 - comp_410)));
            }
        }
        
        // When no case above matched, val is still y here.
        if (val < comp_410) return comp_412;
        if (val > comp_411) return comp_413;
        double t = (val - comp_410) / (comp_411 - comp_410);
        return class_3532.method_16436(t, comp_412, comp_413);
    }
}
