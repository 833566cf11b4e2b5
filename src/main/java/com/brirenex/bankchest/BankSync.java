package com.brirenex.bankchest;

import com.brirenex.bankchest.network.ClientboundSyncBankPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

/** Pushes the authoritative bank contents from the server to the owning client. */
public final class BankSync {
    private BankSync() {}

    /** Sends one player's full bank contents (and setting) to their own client. */
    public static void syncTo(ServerPlayer player) {
        BankData data = player.getAttachedOrCreate(ModAttachments.BANK);
        // The payload carries a snapshot copy of the entries, so later changes to the bank need
        // another syncTo call.
        ServerPlayNetworking.send(player, new ClientboundSyncBankPayload(data.entries(), data.autoDeposit()));
    }
}
