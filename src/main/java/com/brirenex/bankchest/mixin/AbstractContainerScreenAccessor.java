/*
 * Mixin accessor for AbstractContainerScreen that reads its leftPos and topPos fields, so code
 * holding any container screen can find the corner where the screen is drawn.
 */
package com.brirenex.bankchest.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the screen's top-left corner.
 */
@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {

    @Accessor("leftPos")
    int bankchest$getLeftPos();

    @Accessor("topPos")
    int bankchest$getTopPos();
}
