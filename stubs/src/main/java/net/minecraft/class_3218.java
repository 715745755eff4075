/* Stand-in for Minecraft's ServerLevel: a server-side level with its loaded chunks. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    public final Map<class_1923, class_2791> chunks = new HashMap<>();

    public class_3218(MinecraftServer server, class_2874 dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_5455 method_30349() {
        return new class_5455();
    }

    /** Gives the loaded chunk or null; this stand-in loads nothing itself. */
    public class_2791 method_8402(int x, int z, class_2806 status, boolean create) {
        return chunks.get(new class_1923(x, z));
    }
}
