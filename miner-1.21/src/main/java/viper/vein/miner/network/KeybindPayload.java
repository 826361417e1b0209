/*
 * Carries one flag, whether the vein-miner key is active, as a custom payload, with an ID and
 * codec that let the networking layer match incoming packets to this record.
 */
package viper.vein.miner.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Custom payload for keybind state synchronization
 */
public record KeybindPayload(boolean active) implements class_8710 {
    public static final class_8710.class_9154<KeybindPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("viper-vein-miner", "keybind_state"));
    /**
     * Encoder and decoder must stay symmetric; adding a field means writing and reading it in the
     * same order.
     */
    public static final class_9139<class_2540, KeybindPayload> CODEC = class_9139.method_56438(
        (payload, buf) -> buf.method_52964(payload.active),
        buf -> new KeybindPayload(buf.readBoolean())
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Returns the shared ID so packets resolve to this codec.
        return ID;
    }
}
