/* Stand-in for Minecraft's CompoundTag: named values (int 3, list 9, compound 10). */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public boolean method_10573(String key, int type) {
        Object value = entries.get(key);
        return switch (type) {
            case 3 -> value instanceof Integer;
            case 9 -> value instanceof class_2499;
            case 10 -> value instanceof class_2487;
            default -> false;
        };
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public int method_10571(String key) {
        return entries.get(key) instanceof Integer value ? value : 0;
    }

    /**
     * The type argument is ignored here, unlike the game, which gives an empty list when the
     * list's element type differs.
     */
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 tag ? tag : new class_2487();
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    public void method_10566(String key, Object value) {
        entries.put(key, value);
    }
}
