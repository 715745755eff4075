/* Stand-in for Minecraft's ChunkAccess: sections over the height of the accessor it is made on. */
package net.minecraft;

public abstract class class_2791 implements class_5539 {
    private final class_1923 pos;
    private final class_5539 heightAccessor;
    private final class_2826[] sections;
    private boolean unsaved;

    protected class_2791(class_1923 pos, class_5539 heightAccessor) {
        this.pos = pos;
        this.heightAccessor = heightAccessor;
        this.sections = new class_2826[heightAccessor.method_31605() >> 4];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new class_2826(null);
        }
    }

    public class_1923 method_12004() {
        return pos;
    }

    public class_2826[] method_12006() {
        return sections;
    }

    public class_2826 getSection(int index) {
        return sections[index];
    }

    public int method_31602(int y) {
        return (y >> 4) - (method_31607() >> 4);
    }

    public void method_12008(boolean unsaved) {
        this.unsaved = unsaved;
    }

    public boolean method_12044() {
        return unsaved;
    }

    @Override
    public int method_31607() {
        return heightAccessor.method_31607();
    }

    @Override
    public int method_31605() {
        return heightAccessor.method_31605();
    }

    public class_2680 method_8320(class_2338 pos) {
        int index = method_31602(pos.method_10264());
        // Heights outside the chunk give plain air here; the game's chunks give void air.
        if (index < 0 || index >= sections.length) return class_2246.field_10124.method_9564();
        return sections[index].method_12254(pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15);
    }

    public abstract class_2680 setBlockState(class_2338 pos, class_2680 state, boolean moved);
}
