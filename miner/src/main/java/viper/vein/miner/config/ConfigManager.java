package viper.vein.miner.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;

import viper.vein.miner.ViperVeinMiner;

/**
 * Loads the mod's settings from viper-vein-miner.json in the config folder.
 */
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Holds the defaults until load runs, so getConfig never returns null.
     */
    private ModConfig config = new ModConfig();

    /**
     * Reads the config file; writes the defaults there when it is missing,
     * and keeps the defaults when it can't be read.
     */
    public void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(ViperVeinMiner.MOD_ID + ".json");
        // Reset first, so a failed read leaves the defaults rather than a previous file's values.
        config = new ModConfig();
        try {
            if (Files.notExists(file)) {
                // Write the defaults so that every key is there to edit
                Files.createDirectories(file.getParent());
                // Written with pretty printing so the file is easy to edit by hand. The defaults
                // stay in use for this run.
                Files.writeString(file, GSON.toJson(config));
                return;
            }
            // Gson builds through ModConfig's no-argument constructor, so keys missing from the
            // file keep their defaults.
            ModConfig loaded = GSON.fromJson(Files.readString(file), ModConfig.class);
            if (loaded == null) {
                // Gson returns null for an empty file. That is treated like a parse error.
                throw new JsonParseException("the file is empty");
            }
            config = loaded;
        } catch (IOException | JsonParseException e) {
            // A bad file is only logged, never overwritten.
            ViperVeinMiner.LOGGER.warn("Could not read {}, using the defaults: {}", file, e.getMessage());
        }
    }

    /**
     * Returns the loaded settings.
     */
    public ModConfig getConfig() {
        return config;
    }
}
