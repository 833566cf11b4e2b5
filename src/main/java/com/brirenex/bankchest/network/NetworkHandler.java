/*
 * Wires the bank's client-server protocol. The payload codecs are registered first, and the
 * receivers and send helpers rely on that. Client helpers send requests that carry little or no
 * data. Server receivers act on the player's BankData attachment or open menu and usually end by
 * pushing a full state sync. The client receiver stores that sync in ClientBankCache. The server,
 * not the client, decides every amount moved.
 */
package com.brirenex.bankchest.network;

import com.brirenex.bankchest.BankData;
import com.brirenex.bankchest.BankMenu;
import com.brirenex.bankchest.BankSync;
import com.brirenex.bankchest.ModAttachments;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;

public final class NetworkHandler {
    private NetworkHandler() {}

    // ── registration ─────────────────────────────────────────────────────────

    public static void registerPayloadTypes() {
        PayloadTypeRegistry.serverboundPlay().register(ServerboundWithdrawPayload.TYPE,          ServerboundWithdrawPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ServerboundToggleAutoDepositPayload.TYPE, ServerboundToggleAutoDepositPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ServerboundOpenBankPayload.TYPE,          ServerboundOpenBankPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ServerboundDepositCarriedPayload.TYPE,    ServerboundDepositCarriedPayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ClientboundSyncBankPayload.TYPE,          ClientboundSyncBankPayload.STREAM_CODEC);
    }

    // ── server receivers ─────────────────────────────────────────────────────

    public static void registerServerReceivers() {
        // withdraw
        ServerPlayNetworking.registerGlobalReceiver(ServerboundWithdrawPayload.TYPE, (packet, context) -> {
            ServerPlayer player = context.player();
            ItemStack template  = packet.template();
            if (template.isEmpty()) return;

            // Creates an empty bank attachment on a player's first request, so the handler never
            // sees a missing bank.
            BankData bank = player.getAttachedOrCreate(ModAttachments.BANK);
            BankData.Entry entry = bank.find(template);
            if (entry == null) return;

            // For example, with a 64-per-stack item and 200 banked, ONE gives 1, STACK gives 64
            // and ALL gives 200.
            long desired = switch (packet.mode()) {
                case ONE   -> 1;
                case STACK -> template.getMaxStackSize();
                case ALL   -> entry.count();
            };
            // Clamps to what the bank holds: STACK with only 10 banked becomes 10.
            desired = Math.min(desired, entry.count());
            if (desired <= 0) return;

            long remaining     = desired;
            long actuallyGiven = 0;
            // Hands items out in chunks of at most one stack. For 150 items stacking to 64, the
            // chunks are 64, 64 and 22. Inventory.add shrinks the given stack by whatever fit. If
            // only 30 of the second chunk fit, nowLeft is 34, actuallyGiven becomes 94 and the
            // loop stops.
            while (remaining > 0) {
                int chunk = (int) Math.min(remaining, template.getMaxStackSize());
                ItemStack give = template.copyWithCount(chunk);
                player.getInventory().add(give);
                int nowLeft   = give.getCount();
                int gotIn     = chunk - nowLeft;
                actuallyGiven += gotIn;
                remaining     -= gotIn;
                // inventory is full
                if (nowLeft > 0) break;
            }

            // The bank is debited after the loop and only by what actually landed in the
            // inventory, so items that did not fit stay banked.
            if (actuallyGiven > 0) {
                bank.take(template, actuallyGiven);
                player.getInventory().setChanged();
            }
            // Runs even when nothing was given, so the client's view is refreshed either way.
            BankSync.syncTo(player);
        });

        // toggle auto-deposit
        ServerPlayNetworking.registerGlobalReceiver(ServerboundToggleAutoDepositPayload.TYPE, (packet, context) -> {
            ServerPlayer player = context.player();
            // Sets the flag to the value the client sent rather than flipping it.
            player.getAttachedOrCreate(ModAttachments.BANK).setAutoDeposit(packet.enabled());
            BankSync.syncTo(player);
        });

        // open bank
        ServerPlayNetworking.registerGlobalReceiver(ServerboundOpenBankPayload.TYPE, (packet, context) -> {
            ServerPlayer player = context.player();
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new BankMenu(id, inv),
                    Component.translatable("bankchest.screen.title")
            ));
            BankSync.syncTo(player);
        });

        // deposit item from carried slot
        ServerPlayNetworking.registerGlobalReceiver(ServerboundDepositCarriedPayload.TYPE, (packet, context) -> {
            ServerPlayer player = context.player();
            // Ignored unless the player currently has the bank menu open.
            if (!(player.containerMenu instanceof BankMenu menu)) return;
            ItemStack carried = menu.getCarried();
            if (carried.isEmpty()) return;

            BankData bank = player.getAttachedOrCreate(ModAttachments.BANK);
            // A copy is deposited and then the carried stack is cleared, so the item moves into
            // the bank exactly once.
            bank.add(carried.copy());
            menu.setCarried(ItemStack.EMPTY);
            BankSync.syncTo(player);
        });
    }

    // ── client receivers ─────────────────────────────────────────────────────

    public static void registerClientReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(ClientboundSyncBankPayload.TYPE, (packet, context) -> {
            // Replaces the client's cached entries and auto-deposit flag with the server's state.
            ClientBankCache.set(packet.entries(), packet.autoDeposit());
        });
    }

    // ── flow helpers ─────────────────────────────────────────────────────────

    public static void sendWithdraw(ItemStack template, ServerboundWithdrawPayload.Mode mode) {
        ClientPlayNetworking.send(new ServerboundWithdrawPayload(template, mode));
    }

    public static void sendToggleAutoDeposit(boolean enabled) {
        ClientPlayNetworking.send(new ServerboundToggleAutoDepositPayload(enabled));
    }

    public static void sendOpenBank() {
        ClientPlayNetworking.send(ServerboundOpenBankPayload.INSTANCE);
    }

    public static void sendDepositCarried() {
        ClientPlayNetworking.send(ServerboundDepositCarriedPayload.INSTANCE);
    }
}
