/* Stand-in for Minecraft's Holder: a value and the key it is registered under. */
package net.minecraft;

public record class_6880<T>(T comp_349, class_5321<T> key) {
    public boolean method_40225(class_5321<T> other) {
        return other.equals(key);
    }
}
