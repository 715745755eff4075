/* Stand-in for Minecraft's DensityFunction: its block position context. */
package net.minecraft;

public interface class_6910 {
    interface class_6912 {
        int comp_371();

        int comp_372();

        int comp_373();
    }

    record class_6914(int comp_371, int comp_372, int comp_373) implements class_6912 {
    }
}
