/* Stand-in for Minecraft's NoiseGeneratorSettings: noise settings, default block and fluid, sea level. */
package net.minecraft;

public record class_5284(class_5309 comp_474, class_2680 comp_475, class_2680 comp_476, int comp_479) {
    public static final class_5321<class_5284> field_26357 = new class_5321<>("nether");
    public static final class_5321<class_5284> field_26358 = new class_5321<>("end");
}
