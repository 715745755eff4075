/* Stand-in for Minecraft's CarvingContext. */
package net.minecraft;

/**
 * Only the bounds here; Minecraft's CarvingContext also carries the noise chunk, random state and
 * surface rule.
 */
public class class_5873 extends class_5868 {
    public class_5873(class_2794 generator, class_5539 heightAccessor) {
        super(generator, heightAccessor);
    }
}
