/*
 * Adds an 18×18 chest-icon button to the player inventory screen. The button's position is an
 * offset from the container's left and top edges, read through a mixin accessor. On each frame it
 * repositions itself and draws a bevelled square, the chest icon, and a tooltip when hovered. A
 * click only sends the open-bank request through `NetworkHandler`, and narration reads the same
 * translated label used for the tooltip.
 */
package com.brirenex.bankchest.client;

import com.brirenex.bankchest.mixin.AbstractContainerScreenAccessor;
import com.brirenex.bankchest.network.NetworkHandler;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

/**
 * Injects a "Bank" shortcut button into the player's own inventory screen, positioned relative to
 * the screen's gui origin.
 */
public final class BankButtonInjector {
    /**
     * The offsets are relative to the screen's `leftPos` and `topPos`: with `leftPos` 100 and
     * `topPos` 50, the button sits at (245, 108).
     */
    private static final int X_OFFSET = 145;
    private static final int Y_OFFSET = 58;

    private BankButtonInjector() {}

    /** Adds the button to the given {@link InventoryScreen}. */
    public static void inject(InventoryScreen screen) {
        Screens.getWidgets(screen).add(new OpenBankWidget(screen));
    }

    private static final class OpenBankWidget extends AbstractWidget {
        private final InventoryScreen screen;

        OpenBankWidget(InventoryScreen screen) {
            // The starting bounds use the same offset formula as each frame. The size of 18 leaves
            // a 1-pixel border around the 16-pixel item icon drawn at +1, +1.
            super(
                    ((AbstractContainerScreenAccessor) screen).bankchest$getLeftPos() + X_OFFSET,
                    ((AbstractContainerScreenAccessor) screen).bankchest$getTopPos() + Y_OFFSET,
                    18, 18,
                    Component.translatable("bankchest.button.open")
            );
            this.screen = screen;
        }

        @Override
        protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            // Recompute the position every frame so the button follows the screen's gui origin.
            AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) screen;
            setX(accessor.bankchest$getLeftPos() + X_OFFSET);
            setY(accessor.bankchest$getTopPos() + Y_OFFSET);

            boolean hovered = isHoveredOrFocused();
            int x0 = getX();
            int y0 = getY();
            int x1 = x0 + width;
            int y1 = y0 + height;

            // Fills the body first, lighter when the button is hovered or keyboard-focused. The
            // four edge fills that follow paint over it.
            graphics.fill(x0, y0, x1, y1, hovered ? 0xFFAFAFAF : 0xFF8B8B8B);
            // The top and left edges are dark and the bottom and right edges are white, each one
            // pixel thick, matching the inset look of a slot.
            graphics.fill(x0, y0,     x1, y0 + 1, 0xFF373737);
            graphics.fill(x0, y0,     x0 + 1, y1, 0xFF373737);
            graphics.fill(x0, y1 - 1, x1, y1,     0xFFFFFFFF);
            graphics.fill(x1 - 1, y0, x1, y1,     0xFFFFFFFF);

            // The +1 offset keeps the 16-pixel chest icon inside the border.
            graphics.item(Items.CHEST.getDefaultInstance(), x0 + 1, y0 + 1);

            if (hovered) {
                // Uses the widget's translatable message, so the tooltip text and the narration
                // title are the same.
                graphics.setTooltipForNextFrame(Minecraft.getInstance().font, getMessage(), mouseX, mouseY);
            }
        }

        @Override
        public void onClick(MouseButtonEvent event, boolean doubleClick) {
            // Sends the open-bank request regardless of which mouse button was used or whether it
            // was a double click.
            NetworkHandler.sendOpenBank();
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
            // Screen readers announce the button only by its translated label.
            narrationElementOutput.add(NarratedElementType.TITLE, getMessage());
        }
    }
}
