package viper.vein.miner.network;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

/**
 * Manages networking for keybind state synchronization.
 */
public class NetworkingManager {


    /** Server-side tracking of which players have keybind active */
    private static final Map<UUID, Boolean> KEYBIND_STATES = new ConcurrentHashMap<>();

    /**
     * Called from the common initializer. The serverbound type is registered before its receiver.
     */
    public static void register() {
        // Register the payload type
        PayloadTypeRegistry.serverboundPlay().register(KeybindPayload.TYPE, KeybindPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(KeybindPayload.TYPE, (payload, context) -> {
            // The receiver may run off the server thread. The update is handed to the server
            // thread so it is ordered with block breaks.
            context.server().execute(() -> {
                // Only the latest state is kept per player.
                KEYBIND_STATES.put(context.player().getUUID(), payload.active());
            });
        });

        // Forget the player's keybind state when they disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> removePlayer(handler.player));
    }

    /**
     * Checks if a player has the vein mining keybind active.
     */
    public static boolean isKeybindActive(ServerPlayer player) {
        // A player whose client has sent nothing counts as not holding the key.
        return KEYBIND_STATES.getOrDefault(player.getUUID(), false);
    }
    
    /**
     * Removes a player from tracking when they disconnect.
     */
    public static void removePlayer(ServerPlayer player) {
        KEYBIND_STATES.remove(player.getUUID());
    }
}
