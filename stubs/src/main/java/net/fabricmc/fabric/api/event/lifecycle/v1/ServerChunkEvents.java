/* Stand-in for Fabric API's ServerChunkEvents, fired by the stand-in MinecraftServer as it unloads chunks. */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2791;
import net.minecraft.class_3218;

public final class ServerChunkEvents {
    public static final Event<Unload> CHUNK_UNLOAD = new Event<>(listeners -> (level, chunk) -> listeners.forEach(l -> l.onChunkUnload(level, chunk)));

    public interface Unload {
        void onChunkUnload(class_3218 level, class_2791 chunk);
    }
}
