/* Stand-in for Minecraft's EditBox: a value that changes only when the filter accepts it. */
package net.minecraft;

import java.util.function.Predicate;

public class class_342 extends class_339 {
    private String value = "";
    private Predicate<String> filter = s -> true;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(message);
    }

    public void method_1852(String value) {
        if (filter.test(value)) this.value = value;
    }

    public void method_1890(Predicate<String> filter) {
        this.filter = filter;
    }

    public String method_1882() {
        return value;
    }
}
