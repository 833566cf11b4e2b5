package com.brirenex.bankchest.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Sent by the client; the server takes the item carried in the bank menu and deposits it into the bank. */
public record ServerboundDepositCarriedPayload() implements CustomPacketPayload {
    public static final ServerboundDepositCarriedPayload INSTANCE = new ServerboundDepositCarriedPayload();

    public static final Type<ServerboundDepositCarriedPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("bankchest", "deposit_carried"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundDepositCarriedPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
