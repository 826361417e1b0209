package viper.vein.miner;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import viper.vein.miner.config.ConfigManager;
import viper.vein.miner.config.ModConfig;
import viper.vein.miner.mining.BlockMatcher;
import viper.vein.miner.mining.VeinMiner;
import viper.vein.miner.network.NetworkingManager;

/**
 * Main entry point for Viper Vein Miner mod (Common/Server side).
 * 
 * Handles block break events on server and initiates vein mining.
 */
public class ViperVeinMiner implements ModInitializer {
    /**
     * Used as the logger name, the config file name and the identifier namespace.
     */
    public static final String MOD_ID = "viper-vein-miner";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    /** Config manager instance */
    public static final ConfigManager CONFIG_MANAGER = new ConfigManager();
    
    @Override
    public void onInitialize() {
        // Load config
        CONFIG_MANAGER.load();
        // The config is loaded before the handlers are registered, so the first break already sees
        // the file's values.
        LOGGER.info("Viper Vein Miner initialized");
        
        // Register block break handler (server-side)
        PlayerBlockBreakEvents.BEFORE.register(this::onBlockBreak);
        
        // Register networking for keybind state
        NetworkingManager.register();
    }
    
    /**
     * Handles block break events and triggers vein mining if conditions are met.
     * 
     * @return true to allow normal block break, false to prevent it
     */
    private boolean onBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        // Only process on server side
        if (level.isClientSide()) {
            // Returning true lets the normal single-block break go ahead.
            return true;
        }
        
        // Skip if player is in creative mode
        if (player.isCreative()) {
            return true;
        }
        
        // A mode that is not active lets the break proceed as usual.
        if (!shouldActivate(player)) {
            return true;
        }
        
        // The config is read fresh on each break, so values from a reload take effect at once.
        ModConfig config = CONFIG_MANAGER.getConfig();

        // Check if the block at this position is vein mineable
        if (!BlockMatcher.isVeinMineable(state, level, pos, config)) {
            return true;
        }

        // Perform the vein mining
        VeinMiner.breakVein(level, pos, state, (ServerPlayer) player, config);

        return false; // Block has already been broken by breakVein
    }
    
    /**
     * Helper to check activation mode.
     */
    private boolean shouldActivate(Player player) {
        ModConfig config = CONFIG_MANAGER.getConfig();
        // The mode is a plain string. Any value not listed, including a misspelt one, behaves like
        // ALWAYS.
        return switch (config.activationMode) {
            case "ALWAYS" -> true;
            case "CROUCH" -> player.isCrouching();
            // In common mod, 'player' is always a ServerPlayer at this stage of breaking
            case "KEYBIND" -> NetworkingManager.isKeybindActive((ServerPlayer) player);
            default -> true;
        };
    }
    
    /**
     * Creates a Minecraft resource identifier with the mod's ID.
     */
    public static Identifier id(String path) {
        // Every identifier the mod registers is namespaced with MOD_ID.
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
