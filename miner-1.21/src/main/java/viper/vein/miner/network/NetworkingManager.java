package viper.vein.miner.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

/**
 * Manages client-server networking for the vein miner mod
 */
public class NetworkingManager {
    
    // Track active keybind states per player
    private static final Map<UUID, Boolean> KEYBIND_STATES = new ConcurrentHashMap<>();
    
    /**
     * Register all custom payload types and packet handlers
     */
    public static void register() {
        // Register the custom payload type
        PayloadTypeRegistry.playC2S().register(KeybindPayload.ID, KeybindPayload.CODEC);
        
        // Register the server-side receiver for keybind state changes
        ServerPlayNetworking.registerGlobalReceiver(KeybindPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            // Each packet overwrites the previous state, so the most recently received value wins.
            KEYBIND_STATES.put(player.method_5667(), payload.active());
        });
    }
    
    /**
     * Check if a player has their vein miner keybind active
     */
    public static boolean isKeybindActive(class_3222 player) {
        // Players with no entry, because they never sent a state or were removed, count as
        // inactive.
        return KEYBIND_STATES.getOrDefault(player.method_5667(), false);
    }
    
    /**
     * Forget the stored keybind state of a player
     */
    public static void removePlayer(class_3222 player) {
        // Entries otherwise persist; nothing else in this class clears the map.
        KEYBIND_STATES.remove(player.method_5667());
    }
}
