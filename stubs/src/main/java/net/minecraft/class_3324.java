/* Stand-in for Minecraft's PlayerList: the players online and the view distance. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public int method_14568() {
        return 10;
    }
}
