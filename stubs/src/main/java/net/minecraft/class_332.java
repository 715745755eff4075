/* Stand-in for Minecraft's GuiGraphics: keeps each text it is asked to draw, in order. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) {
        drawn.add(text.getString());
    }

    public void method_25300(class_327 font, String text, int x, int y, int color) {
        drawn.add(text);
    }

    public void method_25303(class_327 font, String text, int x, int y, int color) {
        drawn.add(text);
    }
}
