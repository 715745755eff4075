/* Stand-in for Minecraft's Block: a name and its one default state. */
package net.minecraft;

public class class_2248 {
    final String name;
    final boolean air;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String name, boolean air) {
        this.name = name;
        this.air = air;
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
