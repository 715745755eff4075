/* Stand-in for Minecraft's WorldCarver: lava near the bottom, else what the aquifer gives. */
package net.minecraft;

public class class_2939 {
    /** Carves one position of the chunk; false when there is nothing to carve there. */
    public boolean carveBlock(class_5873 context, class_5871 config, class_2791 chunk, class_2338 pos, class_6350 aquifer) {
        class_2680 state = getCarveState(context, config, pos, aquifer);
        if (state == null) return false;
        chunk.setBlockState(pos, state, false);
        return true;
    }

    private class_2680 getCarveState(class_5873 context, class_5871 config, class_2338 pos, class_6350 aquifer) {
        if (pos.method_10264() <= context.method_30462() + 8) return class_2246.field_10164.method_9564();
        return aquifer.method_38317(new class_6910.class_6914(pos.method_10263(), pos.method_10264(), pos.method_10260()), 0.0);
    }
}
