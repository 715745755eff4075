/* Stand-in for Minecraft's CountPlacement with a constant count. */
package net.minecraft;

public class class_6793 extends class_5857 {
    private final int count;

    public class_6793(int count) {
        this.count = count;
    }

    @Override
    public int count(class_5819 random, class_2338 pos) {
        return count;
    }
}
