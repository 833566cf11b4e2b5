/*
 * Empty payload identified as bankchest:open_bank. It has no fields, so the packet's type is the
 * whole message.
 */
package com.brirenex.bankchest.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ServerboundOpenBankPayload() implements CustomPacketPayload {

    public static final ServerboundOpenBankPayload INSTANCE = new ServerboundOpenBankPayload();

    public static final Type<ServerboundOpenBankPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("bankchest", "open_bank"));

    /**
     * StreamCodec.unit writes no bytes and always decodes to the shared INSTANCE, so every
     * received packet yields that same object.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundOpenBankPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
