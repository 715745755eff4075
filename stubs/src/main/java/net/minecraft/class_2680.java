/* Stand-in for Minecraft's BlockState. */
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public boolean method_26215() {
        return block.air;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    @Override
    public String toString() {
        // The game's toString reads Block{minecraft:stone} instead.
        return block.name;
    }
}
