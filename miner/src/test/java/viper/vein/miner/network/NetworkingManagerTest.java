/*
 * Tests that, in KEYBIND mode, the V key held on the client decides whether a server-side break
 * becomes a vein. holdKey sets the key and runs one client tick. The tests show that the state
 * counts only as of the latest tick, and that a disconnect drops it. The config is not reloaded
 * here, so only activationMode is reset before each test.
 */
package viper.vein.miner.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static viper.vein.miner.TestGame.ORE;
import static viper.vein.miner.ViperVeinMiner.CONFIG_MANAGER;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import viper.vein.miner.TestGame;

class NetworkingManagerTest {
    private TestGame game;

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
    }

    @BeforeEach
    void keybindModeWithTheKeyReleased() {
        // Setting KEYBIND before every test undoes the ALWAYS set by
        // alwaysModeNeedsNeitherKeyNorCrouch.
        CONFIG_MANAGER.getConfig().activationMode = "KEYBIND";
        game = new TestGame();
        game.placeOreVein();
        // Starting released keeps a press left by an earlier test from counting in this one.
        holdKey(false);
    }

    // The client's V key changes, then one client tick
    private static void holdKey(boolean down) {
        KeyMapping.set(InputConstants.KEY_V, down);
        // The key change reaches the mod only when the registered client tick listeners run.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
    }

    @Test
    void heldKeyBreaksTheWholeVein() {
        holdKey(true);
        game.breakBlock(0, 0, 0);
        assertEquals(0, game.count(ORE));
    }

    @Test
    void releasedKeyOrDisconnectBreaksOneBlock() {
        holdKey(true);
        // Press then release: the last state wins, so the break removes one ore, 5 − 1 = 4.
        holdKey(false);
        game.breakBlock(0, 0, 0);
        assertEquals(4, game.count(ORE));

        holdKey(true);
        // After the disconnect, the key pressed just before no longer counts, so 1,0,0 breaks
        // alone, taking 4 to 3.
        game.connection.disconnect();
        game.breakBlock(1, 0, 0);
        assertEquals(3, game.count(ORE));
    }

    @Test
    void alwaysModeNeedsNeitherKeyNorCrouch() {
        CONFIG_MANAGER.getConfig().activationMode = "ALWAYS";
        // The key is released and the player stands, yet the whole vein breaks.
        game.breakBlock(0, 0, 0);
        assertEquals(0, game.count(ORE));
    }
}
