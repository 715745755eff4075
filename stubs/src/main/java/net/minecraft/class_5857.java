/* Stand-in for Minecraft's RepeatingPlacement: the position repeated count times. */
package net.minecraft;

import java.util.stream.IntStream;
import java.util.stream.Stream;

public abstract class class_5857 extends class_6797 {
    public abstract int count(class_5819 random, class_2338 pos);

    @Override
    public Stream<class_2338> getPositions(class_5444 context, class_5819 random, class_2338 pos) {
        int count = this.count(random, pos);
        return IntStream.range(0, count).mapToObj(i -> pos);
    }
}
