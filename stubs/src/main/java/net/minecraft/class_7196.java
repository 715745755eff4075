/* Stand-in for Minecraft's WorldOpenFlows: opening a world records its name as loading. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_7196 {
    private final class_32 field_37915;
    public final List<String> loading = new ArrayList<>();

    public class_7196(class_310 client, class_32 levelSource) {
        this.field_37915 = levelSource;
    }

    public void method_57784(String levelName, Runnable onCancel) {
        loading.add(levelName);
    }
}
