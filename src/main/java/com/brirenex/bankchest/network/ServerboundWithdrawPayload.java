/*
 * Payload identified as bankchest:withdraw that pairs a template item stack with a Mode. Its codec
 * sends the stack first and then the mode.
 */
package com.brirenex.bankchest.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record ServerboundWithdrawPayload(ItemStack template, Mode mode) implements CustomPacketPayload {

    /**
     * On the wire these become ordinals 0, 1 and 2. Reordering or inserting constants changes
     * which mode a given number decodes to.
     */
    public enum Mode { ONE, STACK, ALL }

    public static final Type<ServerboundWithdrawPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("bankchest", "withdraw"));

    /**
     * The mode is sent as its ordinal and decoded by indexing Mode.values(); STACK goes out as 1
     * and comes back as STACK. An index outside 0 to 2 makes the array lookup throw during
     * decoding.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ServerboundWithdrawPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ItemStack.STREAM_CODEC, ServerboundWithdrawPayload::template,
                    ByteBufCodecs.idMapper((int i) -> Mode.values()[i], Enum::ordinal), ServerboundWithdrawPayload::mode,
                    ServerboundWithdrawPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
