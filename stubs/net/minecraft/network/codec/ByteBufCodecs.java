// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
    /**
     * Bound to RegistryFriendlyByteBuf here, where Minecraft's BOOL and VAR_LONG are codecs over
     * plain ByteBuf.
     */
    StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = StreamCodec.of(RegistryFriendlyByteBuf::writeBoolean, RegistryFriendlyByteBuf::readBoolean);
    StreamCodec<RegistryFriendlyByteBuf, Long> VAR_LONG = StreamCodec.of(RegistryFriendlyByteBuf::writeVarLong, RegistryFriendlyByteBuf::readVarLong);

    /** A value sent as its var-int id. */
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return StreamCodec.of((buf, value) -> buf.writeVarInt(toId.applyAsInt(value)), buf -> byId.apply(buf.readVarInt()));
    }

    /** A list sent as its var-int size, then each element. */
    static <V> StreamCodec.CodecOperation<RegistryFriendlyByteBuf, V, List<V>> list() {
        return codec -> StreamCodec.of((buf, list) -> {
            buf.writeVarInt(list.size());
            list.forEach(element -> codec.encode(buf, element));
        }, buf -> {
            int size = buf.readVarInt();
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(codec.decode(buf));
            }
            return list;
        });
    }
}
