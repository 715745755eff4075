package com.example.c2chunk.client.mixin;

import com.example.c2chunk.client.gui.CubicWarningScreen;
import com.example.c2chunk.config.CubicConfig;

import java.io.File;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_437;
import net.minecraft.class_7196;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7196.class)
public class WorldOpenFlowsMixin {
    @Shadow
    private @Final class_32 field_37915;

    @Inject(method = "openWorld(Ljava/lang/String;Ljava/lang/Runnable;)V", at = @At("HEAD"), cancellable = true)
    private void cc_onOpenWorld(String levelName, Runnable onCancel, CallbackInfo ci) {
        // Warn before opening a world made with the mod while the mod is disabled
        if (!CubicConfig.instance.enabled) {
            // The marker is looked up inside the Path that method_52238 returns for levelName.
            Path levelPath = this.field_37915.method_52238(levelName);
            File worldConfigFile = levelPath.resolve("c2chunk_world.json").toFile();

            if (worldConfigFile.exists()) {
                // Cancelling at HEAD stops the rest of openWorld, so the world is not loaded
                // behind the warning.
                ci.cancel();

                class_310 minecraft = class_310.method_1551();
                // The current screen is read before method_1507 replaces it, so the warning gets
                // the screen the player came from.
                class_437 parentScreen = minecraft.field_1755;
                // Mixin merges this class into class_7196 at runtime, so the double cast through
                // Object yields the real target instance.
                class_7196 flows = (class_7196) (Object) this;

                minecraft.method_1507(new CubicWarningScreen(parentScreen, levelName, onCancel, flows, this.field_37915));
            }
        }
    }
}
