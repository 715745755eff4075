/* Stand-in for Minecraft's ProtoChunk: a chunk under generation. */
package net.minecraft;

public class class_2839 extends class_2791 {
    public class_2839(class_1923 pos, class_5539 heightAccessor) {
        super(pos, heightAccessor);
    }

    @Override
    public class_2680 setBlockState(class_2338 pos, class_2680 state, boolean moved) {
        int index = method_31602(pos.method_10264());
        if (index < 0 || index >= method_12006().length) return class_2246.field_10124.method_9564();
        // Unlike the game's, this updates no heightmaps or lighting.
        return method_12006()[index].method_16675(pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15, state);
    }
}
