/*
 * Carries the player's whole bank, meaning every entry plus the auto-deposit flag, in one packet.
 * STREAM_CODEC writes the entry list and then the boolean, and it rebuilds the record from them in
 * that same order.
 */
package com.brirenex.bankchest.network;

import com.brirenex.bankchest.BankData;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Full-state sync of the player's bank.
 */
public record ClientboundSyncBankPayload(
        List<BankData.Entry> entries,
        boolean autoDeposit
) implements CustomPacketPayload {

    /**
     * Identifier bankchest:sync_bank, which type() returns for every instance of this payload.
     */
    public static final Type<ClientboundSyncBankPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("bankchest", "sync_bank"));

    /**
     * Each entry goes out as its item stack followed by its count as a variable-length long, so
     * small counts stay short; a count of 100 is below 128 and fits in one byte.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, BankData.Entry> ENTRY_STREAM_CODEC =
            StreamCodec.composite(
                    ItemStack.STREAM_CODEC, BankData.Entry::item,
                    ByteBufCodecs.VAR_LONG, BankData.Entry::count,
                    BankData.Entry::new);

    /**
     * The list codec writes the number of entries and then encodes each one with
     * ENTRY_STREAM_CODEC. Both ends must use this same field order: list first, then the flag.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundSyncBankPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ENTRY_STREAM_CODEC.apply(ByteBufCodecs.list()), ClientboundSyncBankPayload::entries,
                    ByteBufCodecs.BOOL, ClientboundSyncBankPayload::autoDeposit,
                    ClientboundSyncBankPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
