/* Stand-in for Minecraft's Screen: a title, a size and widgets, set up by init. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public List<class_339> method_25396() {
        return children;
    }

    /**
     * Empty here; the game's render draws each renderable widget.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Empty here, unlike the game's, which draws the screen background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
