/* Stand-in for Minecraft's PlacementModifier. */
package net.minecraft;

import java.util.stream.Stream;

/**
 * Lacks the type method that Minecraft's PlacementModifier declares.
 */
public abstract class class_6797 {
    public abstract Stream<class_2338> getPositions(class_5444 context, class_5819 random, class_2338 pos);
}
