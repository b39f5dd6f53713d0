// Stand-in for Minecraft's FriendlyByteBuf: a growing byte buffer with ByteBuf's int methods.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stores only ints; Minecraft's FriendlyByteBuf wraps a full Netty ByteBuf.
 */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[16];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        if (writerIndex + 4 > bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        ByteBuffer.wrap(bytes, writerIndex, 4).putInt(value);
        writerIndex += 4;
        return this;
    }

    public int readInt() {
        if (readerIndex + 4 > writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(4) exceeds writerIndex(" + writerIndex + ")");
        }
        int value = ByteBuffer.wrap(bytes, readerIndex, 4).getInt();
        readerIndex += 4;
        return value;
    }
}
