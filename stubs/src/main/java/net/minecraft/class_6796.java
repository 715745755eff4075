/* Stand-in for Minecraft's PlacedFeature: places where its modifiers lead; true when it placed any. */
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public record class_6796(List<class_6797> comp_335) {
    public boolean placeWithContext(class_5444 context, class_5819 random, class_2338 pos) {
        Stream<class_2338> positions = Stream.of(pos);
        for (class_6797 modifier : comp_335) {
            positions = positions.flatMap(p -> modifier.getPositions(context, random, p));
        }
        return positions.count() > 0;
    }
}
