/*
 * Hooks vein mining into Fabric's before-break event. Setup loads the shared configuration into a
 * static ConfigManager and registers networking. Each break attempt is then screened by activation
 * mode, by BlockMatcher eligibility and by a player check before VeinMiner.breakVein takes over.
 * Returning false from the handler cancels the ordinary break.
 */
package viper.vein.miner;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import viper.vein.miner.config.ConfigManager;
import viper.vein.miner.config.ModConfig;
import viper.vein.miner.mining.BlockMatcher;
import viper.vein.miner.mining.VeinMiner;
import viper.vein.miner.network.NetworkingManager;

public class ViperVeinMiner implements ModInitializer {
    public static final String MOD_ID = "viper-vein-miner";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    /**
     * Static so the event handler and other classes, through getConfigManager, share one instance;
     * it stays null until onInitialize runs.
     */
    private static ConfigManager configManager;
    
    @Override
    public void onInitialize() {
        configManager = new ConfigManager();
        configManager.load();
        
        NetworkingManager.register();
        
        PlayerBlockBreakEvents.BEFORE.register(this::onBlockBreak);
        
        LOGGER.info("Viper Vein Miner initialized");
    }
    
    private boolean onBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        // Read on every break rather than cached, so whatever config the manager holds at that
        // moment applies.
        ModConfig config = configManager.getConfig();
        
        if (!shouldActivate(player, config)) {
            return true;
        }
        
        if (!BlockMatcher.isVeinMineable(state, world, pos, config)) {
            return true;
        }
        
        // When method_7337 is true, the event proceeds as a normal single-block break.
        if (player.method_7337()) {
            return true;
        }
        
        VeinMiner.breakVein(world, pos, state, player, config);
        // False cancels the vanilla break at pos, leaving the origin and its vein to breakVein.
        return false;
    }
    
    private boolean shouldActivate(class_1657 player, ModConfig config) {
        // Mode strings must match exactly, so any other value, including a different letter case,
        // disables vein mining.
        return switch (config.activationMode) {
            case "ALWAYS" -> true;
            case "CROUCH" -> player.method_5715();
            case "KEYBIND" -> NetworkingManager.isKeybindActive((class_3222) player);
            default -> false;
        };
    }
    
    public static ConfigManager getConfigManager() {
        return configManager;
    }
}
