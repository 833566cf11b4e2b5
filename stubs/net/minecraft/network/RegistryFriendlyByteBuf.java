// Stand-in for Minecraft's packet buffer.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class RegistryFriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public RegistryFriendlyByteBuf writeByte(int value) {
        if (writerIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("No byte left to read at " + readerIndex);
        }
        return bytes[readerIndex++];
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public RegistryFriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /** Seven bits a byte, the high bit set while more bytes follow. */
    public RegistryFriendlyByteBuf writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte((int) value);
    }

    /**
     * There is no cap on length here, unlike Minecraft's reader, which throws once a VarLong runs
     * past ten bytes (five for a VarInt).
     */
    public long readVarLong() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public RegistryFriendlyByteBuf writeVarInt(int value) {
        return writeVarLong(value & 0xFFFFFFFFL);
    }

    public int readVarInt() {
        return (int) readVarLong();
    }

    public RegistryFriendlyByteBuf writeUtf(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(utf.length);
        for (byte b : utf) {
            writeByte(b);
        }
        return this;
    }

    /**
     * Reads a string of any length, unlike Minecraft's readUtf, which refuses strings over 32767
     * characters by default.
     */
    public String readUtf() {
        byte[] utf = new byte[readVarInt()];
        for (int i = 0; i < utf.length; i++) {
            utf[i] = readByte();
        }
        return new String(utf, StandardCharsets.UTF_8);
    }
}
