/* Stand-in for Minecraft's Aquifer: the fluid (or null for solid) at a position. */
package net.minecraft;

public interface class_6350 {
    class_2680 method_38317(class_6910.class_6912 context, double density);

    final class class_6351 {
        final int fluidLevel;
        final class_2680 fluidType;

        public class_6351(int fluidLevel, class_2680 fluidType) {
            this.fluidLevel = fluidLevel;
            this.fluidType = fluidType;
        }
    }

    interface class_6565 {
        class_6351 computeFluid(int x, int y, int z);
    }

    /** Aquifer$NoiseBasedAquifer: fluid statuses from its picker. */
    class class_5832 implements class_6350 {
        private final class_6565 fluidPicker;

        public class_5832(class_6565 fluidPicker) {
            this.fluidPicker = fluidPicker;
        }

        private class_6351 computeFluid(int x, int y, int z) {
            return fluidPicker.computeFluid(x, y, z);
        }

        /**
         * Answers from the picker's status at the position alone, where Minecraft's
         * NoiseBasedAquifer blends nearby aquifer cells' levels and places barriers.
         */
        @Override
        public class_2680 method_38317(class_6910.class_6912 context, double density) {
            if (density > 0.0) return null;
            class_6351 status = computeFluid(context.comp_371(), context.comp_372(), context.comp_373());
            return context.comp_372() < status.fluidLevel ? status.fluidType : class_2246.field_10124.method_9564();
        }
    }
}
