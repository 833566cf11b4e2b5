package com.brirenex.bankchest;

import com.brirenex.bankchest.config.BankChestConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A container menu with no bank slots, only the player inventory.
 *
 * <p>Shift-clicking an inventory stack deposits it straight into the bank on the
 * server and syncs the bank back to the client.
 */
public final class BankMenu extends AbstractContainerMenu {
    private static final int INV_SLOT_COUNT = 36;

    /** Layout values from {@link BankLayout}, captured when this menu was opened. */
    public final BankChestConfig.ViewMode viewMode;

    public final int visibleRows;

    public final int itemsPerRow;

    public final int areaWidth;

    public final int imageWidth;

    public final int footerMargin;

    public final int listTop;

    public final int listBottom;

    public BankMenu(final int containerId, final Inventory playerInventory) {
        super(ModMenuTypes.BANK, containerId);

        // Captured once, so the slot positions and the screen agree for this menu's whole life,
        // even if the config or window changes while it is open.
        this.viewMode = BankLayout.viewMode();
        this.visibleRows = BankLayout.visibleRows();
        this.itemsPerRow = BankLayout.itemsPerRow();
        this.areaWidth = BankLayout.areaWidth();
        this.imageWidth = BankLayout.imageWidth();
        this.footerMargin = BankLayout.footerMargin();
        this.listTop = BankLayout.listTop();
        this.listBottom = BankLayout.listBottom();

        // Player inventory below the item list, then the hotbar.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Menu slots 0..26 map to inventory indices 9..35 and slots 27..35 to the hotbar
                // 0..8, 36 in total, matching INV_SLOT_COUNT.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, this.footerMargin + 8 + col * BankLayout.CELL, this.listBottom + 14 + row * BankLayout.CELL));
            }
        }

        for (int col = 0; col < 9; ++col) {
            // The hotbar sits 4 pixels below the third inventory row, which ends at 14 + 3 * 18 =
            // 68.
            this.addSlot(new Slot(playerInventory, col, this.footerMargin + 8 + col * BankLayout.CELL, this.listBottom + 72));
        }

    }

    /**
     * Deposits the whole clicked stack into the bank (server side) and empties the slot.
     */
    @Override
    public ItemStack quickMoveStack(final Player player, final int movingSlotId) {
        final Slot moving = this.slots.get(movingSlotId);
        if (moving == null || !moving.hasItem()) {
            return ItemStack.EMPTY;
        }

        final ItemStack movingStack = moving.getItem();
        // Copied before the slot is cleared below, so the bank never holds the stack that is being
        // emptied.
        final ItemStack backup = movingStack.copy();
        // Only the server deposits and syncs. On the client, the slot is just emptied locally.
        if (player instanceof ServerPlayer sp) {
            sp.getAttachedOrCreate(ModAttachments.BANK).add(backup);

            BankSync.syncTo(sp);
        }

        moving.set(ItemStack.EMPTY);
        // Returning EMPTY signals there is nothing further to move, so one shift-click deposits
        // exactly once.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(final Player player) {
        // No distance or block check, so the menu stays open until the player closes it.
        return true;
    }

    /** Number of player-inventory slots in this menu. */
    public static int inventorySlotCount() {
        return INV_SLOT_COUNT;
    }
}
