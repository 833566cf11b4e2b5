/*
 * Payload identified as bankchest:toggle_auto_deposit that carries exactly one boolean, enabled.
 * Its codec writes and reads only that flag.
 */
package com.brirenex.bankchest.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ServerboundToggleAutoDepositPayload(boolean enabled) implements CustomPacketPayload {

    public static final Type<ServerboundToggleAutoDepositPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("bankchest", "toggle_auto_deposit"));

    /**
     * The wire body is the single boolean, one byte, and the record is rebuilt from it through its
     * canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundToggleAutoDepositPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.BOOL, ServerboundToggleAutoDepositPayload::enabled,
                    ServerboundToggleAutoDepositPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
