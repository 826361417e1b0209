/*
 * Tests the vein preview by driving the real tick and render hooks that the mod registers. The mod
 * is started once. Before each test the defaults are reloaded, a four-ore vein with one diagonal
 * member and a lone stone are placed, and the player crouches. lookAndRender points the crosshair,
 * runs one client tick and one render into a fresh buffer source, and returns what was recorded
 * for debug quads.
 */
package viper.vein.miner.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static viper.vein.miner.TestGame.ORE;
import static viper.vein.miner.TestGame.STONE;
import static viper.vein.miner.ViperVeinMiner.CONFIG_MANAGER;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

import viper.vein.miner.TestGame;

class VeinPreviewManagerTest {
    /**
     * A new TestGame is made for each test instance, and its constructor points the shared
     * Minecraft instance at this game's player, level and connection.
     */
    private final TestGame game = new TestGame();

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
    }

    @BeforeEach
    void crouchingBesideAFourOreVein() {
        // load always builds a new config, which undoes the renderHighlight change made by the
        // other test.
        CONFIG_MANAGER.load();
        // The ore at 2,2,1 touches 1,1,0 only at a corner, yet the test below expects it to be
        // boxed.
        game.place(ORE, 0, 0, 0, 1, 0, 0, 1, 1, 0, 2, 2, 1);
        game.place(STONE, 5, 0, 0);
        game.player.crouching = true;
    }

    // Looks at the block, then one client tick and one render
    private static VertexConsumer lookAndRender(int x, int y, int z) {
        Minecraft client = Minecraft.getInstance();
        // The tick must come before the render, because render only draws the list stored by the
        // last tick.
        client.hitResult = new BlockHitResult(new BlockPos(x, y, z));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        // A new buffer source for each call means the vertex counts start from zero.
        MultiBufferSource buffers = new MultiBufferSource();
        LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES.invoker().afterTranslucentFeatures(
                new LevelRenderContext(new LevelRenderState(), new PoseStack(), buffers));
        return buffers.getBuffer(RenderTypes.debugQuads());
    }

    @Test
    void drawsAYellowBoxAroundEachBlockOfTheVein() {
        VertexConsumer quads = lookAndRender(0, 0, 0);
        // Four blocks × six faces × four vertices = 96.
        assertEquals(96, quads.vertices.size());
        assertEquals(96, quads.colors.size());
        // The recorded colour is packed as ARGB: alpha 102 in the top byte, and 0xFFFF00 for full
        // red and green with no blue.
        assertTrue(quads.colors.stream().allMatch(argb -> argb == (102 << 24 | 0xFFFF00)));
        // The boxes enclose their blocks, which start at 0 on each axis
        assertTrue(quads.vertices.stream().anyMatch(v -> v.x < 0 && v.y < 0 && v.z < 0));
    }

    @Test
    void drawsNothingForStoneStandingOrWithRenderHighlightOff() {
        // Stone is not vein-mineable with the default settings, so no preview appears for it.
        assertEquals(0, lookAndRender(5, 0, 0).vertices.size());

        game.player.crouching = false;
        assertEquals(0, lookAndRender(0, 0, 0).vertices.size());
        // Crouching is restored, so the last case fails only because of renderHighlight.
        game.player.crouching = true;

        // This edits the live config object. The tick still finds the vein, but render returns
        // before drawing.
        CONFIG_MANAGER.getConfig().renderHighlight = false;
        assertEquals(0, lookAndRender(0, 0, 0).vertices.size());
    }
}
