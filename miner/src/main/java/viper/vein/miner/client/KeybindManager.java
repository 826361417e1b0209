package viper.vein.miner.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import viper.vein.miner.ViperVeinMiner;
import viper.vein.miner.config.ModConfig;
import viper.vein.miner.network.KeybindPayload;

/**
 * Manages the keybind for vein mining activation.
 */
public enum KeybindManager {
    INSTANCE;
    
    /** Keybind to activate vein mining (default: V key, 86) */
    private static final KeyMapping VEIN_MINER_KEY = new KeyMapping(
        "key.viper_vein_miner.activate",
        InputConstants.Type.KEYSYM,
        InputConstants.KEY_V,
        KeyMapping.Category.register(
            ViperVeinMiner.id("category")
        )
    );

    
    /**
     * Starts released, so the first press is always seen as a change and sent.
     */
    private boolean wasPressed = false;
    
    /**
     * Register the keybind.
     */
    public static void register() {
        KeyMappingHelper.registerKeyMapping(VEIN_MINER_KEY);
    }
    
    /**
     * Called each client tick to check keybind state.
     */
    public void tick(Minecraft client) {
        ModConfig config = ViperVeinMiner.CONFIG_MANAGER.getConfig();
        // The state is tracked and sent only in KEYBIND mode.
        if (!"KEYBIND".equals(config.activationMode)) {
            return;
        }
        
        boolean isPressed = VEIN_MINER_KEY.isDown();
        
        // A packet goes out only on a change, not every tick.
        if (isPressed != wasPressed) {
            wasPressed = isPressed;
            // Notify server of keybind state change
            if (client.getConnection() != null) {
                // With no connection, the change is still recorded in wasPressed and is not sent
                // afterwards.
                ClientPlayNetworking.send(new KeybindPayload(isPressed));
            }
        }
    }
    
    /**
     * Checks if the vein mining keybind is currently being held down.
     * 
     * @return true if the activation key is pressed
     */
    public boolean isPressed() {
        // Reads the key directly, whatever the activation mode, for the client-side preview.
        return VEIN_MINER_KEY.isDown();
    }
}
