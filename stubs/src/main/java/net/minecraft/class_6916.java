/* Stand-in for Minecraft's DensityFunctions: the beardifier marker and the Y-clamped gradient. */
package net.minecraft;

public final class class_6916 {
    public interface class_7050 {
    }

    /** DensityFunctions$YClampedGradient: fromY, toY, fromValue, toValue. */
    public record class_6933(int comp_410, int comp_411, double comp_412, double comp_413) {
        public double method_40464(class_6910.class_6912 context) {
            double y = context.comp_372();
            if (y < comp_410) return comp_412;
            if (y > comp_411) return comp_413;
            return class_3532.method_16436((y - comp_410) / (comp_411 - comp_410), comp_412, comp_413);
        }
    }
}
