/*
 * Generates a getter returning the private fluidType block state of the aquifer's FluidStatus
 * type.
 */
package com.example.c2chunk.mixin;

import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.minecraft.world.level.levelgen.Aquifer$FluidStatus")
public interface FluidStatusAccessor {
    @Accessor("fluidType")
    class_2680 cc_getFluidType();
}
