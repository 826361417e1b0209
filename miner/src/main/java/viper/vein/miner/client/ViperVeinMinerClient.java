package viper.vein.miner.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;

/**
 * Client-side initialization for Viper Vein Miner.
 * 
 * Sets up keybinding handling and preview rendering.
 */
public class ViperVeinMinerClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        // Runs once at client startup, before the tick callback that calls KeybindManager.INSTANCE
        // is registered.
        KeybindManager.register();
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Keybinds tick first, then the preview, at the end of every client tick.
            KeybindManager.INSTANCE.tick(client);
            VeinPreviewManager.INSTANCE.tick(client);
        });
        
        // Register rendering for block highlights
        LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES.register(VeinPreviewManager.INSTANCE::render);
    }
}
