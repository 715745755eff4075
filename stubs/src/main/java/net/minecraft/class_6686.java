/* Stand-in for Minecraft's SurfaceRules: the rule context, rules, and the block rule source. */
package net.minecraft;

public final class class_6686 {
    public static final class class_6694 {
        public final class_2791 field_35605;

        public class_6694(class_2791 chunk) {
            this.field_35605 = chunk;
        }
    }

    public interface class_6715 {
        class_2680 tryApply(int x, int y, int z);
    }

    /** SurfaceRules$BlockRuleSource: a rule that always gives its block state. */
    public record class_6707(class_2680 comp_191) {
        public class_6715 apply(class_6694 context) {
            return (x, y, z) -> comp_191;
        }
    }
}
