/*
 * Checks that values from the config file take effect and that a malformed or missing file falls
 * back to the defaults. The mod starts with a file that caps veins at 3 blocks and uses ALWAYS
 * mode. The second test overwrites and then deletes that file.
 */
package viper.vein.miner.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static viper.vein.miner.ViperVeinMiner.CONFIG_MANAGER;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.fabricmc.loader.api.FabricLoader;

import viper.vein.miner.TestGame;

/**
 * Ordering by method name runs fileValuesAreInForce before malformedOrMissingFileGivesTheDefaults,
 * so the file values are checked before the file is replaced.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class ConfigManagerTest {

    @BeforeAll
    static void start() throws Exception {
        TestGame.start("{\"maxVeinSize\": 3, \"activationMode\": \"ALWAYS\"}");
    }

    @Test
    void fileValuesAreInForce() {
        TestGame game = new TestGame();
        game.placeOreVein();
        game.breakBlock(0, 0, 0);
        // ALWAYS mode needs no crouch, and the cap of 3 leaves 2 of the 5 ores.
        assertEquals(2, game.count(TestGame.ORE));
    }

    @Test
    void malformedOrMissingFileGivesTheDefaults() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("viper-vein-miner.json");
        // Gson rejects this text with a JsonParseException subtype, so load keeps the defaults,
        // where maxVeinSize is 64.
        Files.writeString(file, "{ not json");
        CONFIG_MANAGER.load();
        assertEquals(64, CONFIG_MANAGER.getConfig().maxVeinSize);

        // Setting 3 first proves that the next load replaces the config object instead of keeping
        // old values.
        CONFIG_MANAGER.getConfig().maxVeinSize = 3;
        Files.delete(file);
        CONFIG_MANAGER.load();
        assertEquals(64, CONFIG_MANAGER.getConfig().maxVeinSize);
        String written = Files.readString(file);
        // Every public field of ModConfig must appear as a quoted key in the defaults that load
        // wrote.
        for (Field key : ModConfig.class.getFields()) {
            assertTrue(written.contains("\"" + key.getName() + "\""), key.getName());
        }
    }
}
