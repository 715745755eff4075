/* Stand-in for Minecraft's HolderSet. */
package net.minecraft;

import java.util.Iterator;
import java.util.List;

/**
 * Only a fixed list; Minecraft's HolderSet can also be a named tag.
 */
public record class_6885<T>(List<class_6880<T>> holders) implements Iterable<class_6880<T>> {
    @Override
    public Iterator<class_6880<T>> iterator() {
        return holders.iterator();
    }
}
