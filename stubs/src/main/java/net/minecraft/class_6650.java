/* Stand-in for Minecraft's MatchingBlocksPredicate: a state matches when its block is in the set. */
package net.minecraft;

public class class_6650 {
    private final class_6885<class_2248> field_35063;

    public class_6650(class_6885<class_2248> blocks) {
        this.field_35063 = blocks;
    }

    public boolean test(class_2680 state) {
        for (class_6880<class_2248> holder : field_35063) {
            if (state.method_27852(holder.comp_349())) return true;
        }
        return false;
    }
}
