/*
 * After a chunk is written to NBT, filters the returned tag's sections list in place, so the
 * caller saves only the kept entries.
 */
package com.example.c2chunk.mixin;

import com.example.c2chunk.config.CubicConfig;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2791;
import net.minecraft.class_2852;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2852.class)
public class ChunkSerializerMixin {

    @Inject(method = "write", at = @At("RETURN"))
    private static void cc_optimizeChunkNbtSave(class_3218 level, class_2791 chunk, CallbackInfoReturnable<class_2487> cir) {
        if (!CubicConfig.instance.enabled) return;
        
        class_2487 tag = cir.getReturnValue();
        if (tag == null || !tag.method_10573("sections", 9)) { // 9 is List tag
            return;
        }

        // Type 10 reads the list's elements as compounds. A section is kept when its Y lies in
        // -4..20 inclusive, or when it has a block_states compound for which method_33133 returns
        // false.
        class_2499 sectionsList = tag.method_10554("sections", 10);
        class_2499 optimizedList = new class_2499();
        for (int i = 0; i < sectionsList.size(); i++) {
            class_2487 secTag = sectionsList.method_10602(i);
            int secY = secTag.method_10571("Y");
            
            if ((secY <= 20 && secY >= -4) || (secTag.method_10545("block_states") && !secTag.method_10562("block_states").method_33133())) {
                optimizedList.add(secTag);
            }
        }

        // Replaces the original list, so a section at Y -10 with no block_states tag is not saved.
        tag.method_10566("sections", optimizedList);
    }
}
