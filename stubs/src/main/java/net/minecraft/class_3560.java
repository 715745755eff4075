/* Stand-in for Minecraft's LayerLightSectionStorage: data layers by section; null where none is kept. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3560 {
    public final Map<Long, class_2804> layers = new HashMap<>();

    public class_2804 getDataLayer(long sectionPos, boolean cached) {
        return layers.get(sectionPos);
    }

    public class_2804 getDataLayerData(long sectionPos) {
        return layers.get(sectionPos);
    }
}
