/*
 * Carries one boolean, whether the client's vein mining key is held, from client to server, where
 * NetworkingManager registers TYPE and CODEC and stores the value per player.
 */
package viper.vein.miner.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import viper.vein.miner.ViperVeinMiner;

public record KeybindPayload(boolean active) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<KeybindPayload> TYPE =
            new CustomPacketPayload.Type<>(ViperVeinMiner.id("keybind_state"));

    /**
     * Encodes and decodes exactly one boolean, so both sides must change together.
     */
    public static final StreamCodec<FriendlyByteBuf, KeybindPayload> CODEC = StreamCodec.of(
            (buf, payload) -> buf.writeBoolean(payload.active),
            buf -> new KeybindPayload(buf.readBoolean())
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
