package viper.vein.miner.config;

/**
 * Configuration class for Viper Vein Miner.
 * 
 * Settings:
 * - enableTreeMiner: Enable felling entire trees by breaking logs
 * - enableOreMiner: Enable mining connected ore veins
 * - allBlocksAreVeins: Treat all blocks as ores (optional)
 * - maxVeinSize: Maximum number of blocks to break per vein
 * - activationMode: When vein mining is active (ALWAYS, CROUCH, KEYBIND)
 * - renderHighlight: Show outline preview when activated
 * - highlightAlpha: Highlight render transparency (0.0 to 1.0)
 */
public class ModConfig {
    
    /** Enable tree mining (felling whole trees). */
    public boolean enableTreeMiner = true;
    
    /** Enable ore vein mining. */
    public boolean enableOreMiner = true;

    /** Treat ALL blocks as ores */
    public boolean allBlocksAreVeins = false;
    
    /** Maximum blocks to break per vein operation. */
    public int maxVeinSize = 64;
    
    /** 
     * Activation mode:
     * - ALWAYS: Always active (no keybind required)
     * - CROUCH: Active when sneaking
     * - KEYBIND: Active when activation key is held
     */
    public String activationMode = "CROUCH";
    
    /** Enable block highlight preview */
    public boolean renderHighlight = true;
    
    /** Highlight color alpha (0.0-1.0) */
    public double highlightAlpha = 0.4;
}
