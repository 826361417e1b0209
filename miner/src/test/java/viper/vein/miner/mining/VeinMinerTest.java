/*
 * Tests the server-side vein break through the game's own destroyBlock. A crouching survival
 * player holds a pickaxe with 250 durability. The vein is five coal ores, with 3,2,1 touching the
 * rest only at a corner, next to one stone and one iron ore. The tests check what is removed, the
 * drops, the tool damage and each config switch. Defaults are reloaded before every test.
 */
package viper.vein.miner.mining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static viper.vein.miner.TestGame.IRON_ORE;
import static viper.vein.miner.TestGame.LOG;
import static viper.vein.miner.TestGame.ORE;
import static viper.vein.miner.TestGame.STONE;
import static viper.vein.miner.ViperVeinMiner.CONFIG_MANAGER;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import viper.vein.miner.TestGame;

class VeinMinerTest {

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
    }

    @BeforeEach
    void defaults() {
        // Each test edits the live config, so reloading stops maxVeinSize, allBlocksAreVeins or
        // enableOreMiner from carrying over.
        CONFIG_MANAGER.load();
    }

    // A crouching survival player with a pickaxe, beside the ore vein
    private static TestGame crouchingAtOreVein() {
        TestGame game = new TestGame();
        game.placeOreVein();
        game.player.crouching = true;
        return game;
    }

    @Test
    void breaksTheWholeVein() {
        TestGame game = crouchingAtOreVein();
        // destroyBlock reports false, yet every ore is gone. The game's own single break was
        // cancelled, and the vein was broken by other means.
        assertFalse(game.breakBlock(0, 0, 0));
        assertEquals(0, game.count(ORE));
        assertEquals(1, game.count(STONE));
        assertEquals(1, game.count(IRON_ORE));
        // There is one drop and one point of tool damage for each of the five ores. The stone and
        // the iron ore are untouched.
        assertEquals(5, game.level.drops.size());
        assertEquals(5, game.player.getMainHandItem().getDamageValue());
    }

    @Test
    void logsJoinAcrossAGapAndAllBlocksAreVeinsTakesStone() {
        TestGame game = new TestGame();
        game.player.crouching = true;
        // The logs sit at y 0, 1 and 3. All of them break, so logs join across the one-block gap
        // at y 2.
        game.place(LOG, 10, 0, 0, 10, 1, 0, 10, 3, 0);
        game.breakBlock(10, 0, 0);
        assertEquals(0, game.count(LOG));

        CONFIG_MANAGER.getConfig().allBlocksAreVeins = true;
        // Stone has no tag, so it breaks as a vein only because of allBlocksAreVeins. The two
        // stones touch only along an edge.
        game.place(STONE, 20, 0, 0, 21, 1, 0);
        game.breakBlock(20, 0, 0);
        assertEquals(0, game.count(STONE));
    }

    @Test
    void stopsAtMaxVeinSizeAndBeforeTheToolBreaks() {
        CONFIG_MANAGER.getConfig().maxVeinSize = 3;
        TestGame game = crouchingAtOreVein();
        game.breakBlock(0, 0, 0);
        // The cap of 3 removes 3 of the 5 ores, leaving 2.
        assertEquals(2, game.count(ORE));

        CONFIG_MANAGER.getConfig().maxVeinSize = 64;
        game = crouchingAtOreVein();
        // 247 of 250 leaves three uses. Only two ores break, taking the damage to 249, so the tool
        // keeps its last point.
        game.player.getMainHandItem().setDamageValue(247);
        game.breakBlock(0, 0, 0);
        assertEquals(3, game.count(ORE));
        assertEquals(249, game.player.getMainHandItem().getDamageValue());
    }

    @Test
    void breaksOneBlockWhenCreativeNotCrouchingOrOreMinerOff() {
        TestGame creative = crouchingAtOreVein();
        creative.player.creative = true;
        creative.breakBlock(0, 0, 0);
        // Each of the three cases below removes only the targeted ore: 5 − 1 = 4.
        assertEquals(4, creative.count(ORE));

        TestGame standing = crouchingAtOreVein();
        standing.player.crouching = false;
        standing.breakBlock(0, 0, 0);
        assertEquals(4, standing.count(ORE));

        // With the ore miner off, even a crouching break of a tagged ore stays a single block.
        CONFIG_MANAGER.getConfig().enableOreMiner = false;
        TestGame oreMinerOff = crouchingAtOreVein();
        oreMinerOff.breakBlock(0, 0, 0);
        assertEquals(4, oreMinerOff.count(ORE));
    }
}
