/* Stand-in for Minecraft's GameRules: integer rules by key, each starting at its default. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    public static final class_4313<class_4312> field_48374 = new class_4313<>(2);
    private final Map<class_4313<?>, class_4312> rules = new HashMap<>();

    public class_4312 method_20746(class_4313<class_4312> key) {
        return rules.computeIfAbsent(key, k -> new class_4312(k.defaultValue));
    }

    public int getInt(class_4313<class_4312> key) {
        return method_20746(key).value;
    }

    public static final class class_4313<T> {
        final int defaultValue;

        public class_4313(int defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public static final class class_4312 {
        public int value;

        class_4312(int value) {
            this.value = value;
        }
    }
}
