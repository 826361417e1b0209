// Stand-in for Minecraft's FriendlyByteBuf: bytes written, then read back in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int readIndex;

    public FriendlyByteBuf writeBoolean(boolean value) {
        bytes.write(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return bytes.toByteArray()[readIndex++] != 0;
    }
}
