package com.brirenex.bankchest;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;

/** Server-side hooks: the bank sync on join, and auto-deposit of picked-up items. */
public final class BankEvents {
    private BankEvents() {}

    public static void register() {
        // The client's cache holds the saved bank and auto-deposit flag from the start, so the
        // toggle key flips the real value.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> BankSync.syncTo(handler.player));
    }

    /**
     * Called by the item entity mixin when the player can pick up a stack. With auto-deposit on,
     * the whole stack goes into the bank and the item entity is removed. Returns true when the
     * pickup was handled here, so the inventory never sees the stack.
     */
    public static boolean onItemPickup(final ServerPlayer player, final ItemEntity itemEntity) {
        final BankData data = player.getAttachedOrCreate(ModAttachments.BANK);
        if (!data.autoDeposit()) {
            return false;
        }
        data.add(itemEntity.getItem().copy());
        itemEntity.discard();
        BankSync.syncTo(player);
        return true;
    }
}
