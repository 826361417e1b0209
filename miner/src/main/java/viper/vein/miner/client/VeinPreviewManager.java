/*
 * Builds a client-side preview of the blocks that vein mining would break, then draws it. Each
 * client tick, tick repeats the checks that decide whether a break would become a vein: survival
 * mode, the activation mode, a block under the crosshair and a mineable target. It then stores the
 * connected blocks that BlockMatcher finds. After translucent rendering, render turns every stored
 * position into a yellow box made of six quads, placed relative to the camera. The stored list is
 * the only state the two calls share, so render always draws what the latest tick found.
 */
package viper.vein.miner.client;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

import viper.vein.miner.ViperVeinMiner;
import viper.vein.miner.config.ModConfig;
import viper.vein.miner.mining.BlockMatcher;

/**
 * Works out the vein under the crosshair and draws a translucent yellow box around each of its blocks.
 */
public enum VeinPreviewManager {
    /**
     * Being a single instance lets the tick hook and the render hook see the same previewBlocks.
     */
    INSTANCE;

    /**
     * Starts empty, so a render that comes before the first tick draws nothing. Each tick replaces
     * the whole list instead of editing it.
     */
    private List<BlockPos> previewBlocks = List.of();

    /**
     * Called each client tick to find the vein that breaking the targeted block would break.
     */
    public void tick(Minecraft client) {
        previewBlocks = findVein(client);
    }

    // The same conditions as the server's block break handler, seen from the client
    private static List<BlockPos> findVein(Minecraft client) {
        // A creative player gets no preview, matching the tests where a creative break removes
        // only one block.
        if (client.player == null || client.level == null || client.player.isCreative()) {
            return List.of();
        }

        ModConfig config = ViperVeinMiner.CONFIG_MANAGER.getConfig();
        // Only CROUCH and KEYBIND are checked. Any other value, such as ALWAYS or an unknown
        // string, counts as active.
        boolean active = switch (config.activationMode) {
            case "CROUCH" -> client.player.isCrouching();
            case "KEYBIND" -> KeybindManager.INSTANCE.isPressed();
            default -> true;
        };
        // A miss or an entity hit gives an empty preview. Only a block hit of type BLOCK goes on.
        if (!active || !(client.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) {
            return List.of();
        }

        BlockPos pos = hit.getBlockPos();
        BlockState state = client.level.getBlockState(pos);
        // If the targeted block itself does not qualify, nothing is previewed, even when blocks
        // around it would match.
        if (!BlockMatcher.isVeinMineable(state, client.level, pos, config)) {
            return List.of();
        }
        // The list includes the targeted block. In the tests, four ores give four boxes, which is
        // 4 × 24 = 96 vertices.
        return BlockMatcher.findConnectedBlocks(client.level, pos, state, config);
    }

    /**
     * Called after translucent rendering to draw the preview, unless renderHighlight is off.
     */
    public void render(LevelRenderContext context) {
        ModConfig config = ViperVeinMiner.CONFIG_MANAGER.getConfig();
        // Both values are read on every frame, so turning renderHighlight off hides the preview at
        // once, without waiting for a tick.
        if (!config.renderHighlight || previewBlocks.isEmpty()) {
            return;
        }

        Vec3 cameraPos = context.levelState().cameraRenderState.pos;
        // Converts a 0 to 1 fraction to a byte value by truncation; for example, 0.4 × 255 gives
        // 102. The cast does not clamp the result.
        int alpha = (int) (config.highlightAlpha * 255);

        // Draw in world coordinates relative to the camera
        PoseStack matrices = context.poseStack();
        // The push keeps the camera translation from leaking into later renderers. The popPose at
        // the end undoes it.
        matrices.pushPose();
        // Moving the origin to minus the camera position lets the loop below use plain world block
        // coordinates.
        matrices.translate(-cameraPos.x, -cameraPos.y, -cameraPos.z);

        VertexConsumer consumer = context.bufferSource().getBuffer(RenderTypes.debugQuads());
        // The matrix is taken after the translate, so every vertex gets the camera offset.
        Matrix4f matrix = matrices.last().pose();

        // Each box is grown 0.01 past its block so the faces sit just outside the block's own
        // faces and do not z-fight. For example, the block at 2,2,1 gets a box from 1.99,1.99,0.99
        // to 3.01,3.01,2.01.
        float min = -0.01f;
        float max = 1.01f;
        for (BlockPos pos : previewBlocks) {
            float x = pos.getX();
            float y = pos.getY();
            float z = pos.getZ();
            addBoxVertices(consumer, matrix, x + min, y + min, z + min, x + max, y + max, z + max, alpha);
        }

        matrices.popPose();
    }

    // Emits one quad per face of the box
    private static void addBoxVertices(VertexConsumer consumer, Matrix4f matrix, float x1, float y1, float z1, float x2, float y2, float z2, int alpha) {
        // Bottom and top quads
        addVertex(consumer, matrix, x1, y1, z1, alpha);
        // Each run of four vertices walks around one face, because every four consecutive vertices
        // form one quad. That makes 24 vertices per box.
        addVertex(consumer, matrix, x2, y1, z1, alpha);
        addVertex(consumer, matrix, x2, y1, z2, alpha);
        addVertex(consumer, matrix, x1, y1, z2, alpha);
        // The top quad repeats the bottom quad's corner order at y2.
        addVertex(consumer, matrix, x1, y2, z1, alpha);
        addVertex(consumer, matrix, x2, y2, z1, alpha);
        addVertex(consumer, matrix, x2, y2, z2, alpha);
        addVertex(consumer, matrix, x1, y2, z2, alpha);

        // Front and back quads
        addVertex(consumer, matrix, x1, y1, z1, alpha);
        addVertex(consumer, matrix, x1, y2, z1, alpha);
        addVertex(consumer, matrix, x2, y2, z1, alpha);
        addVertex(consumer, matrix, x2, y1, z1, alpha);
        addVertex(consumer, matrix, x1, y1, z2, alpha);
        addVertex(consumer, matrix, x1, y2, z2, alpha);
        addVertex(consumer, matrix, x2, y2, z2, alpha);
        addVertex(consumer, matrix, x2, y1, z2, alpha);

        // Left and right quads
        addVertex(consumer, matrix, x1, y1, z1, alpha);
        addVertex(consumer, matrix, x1, y2, z1, alpha);
        addVertex(consumer, matrix, x1, y2, z2, alpha);
        addVertex(consumer, matrix, x1, y1, z2, alpha);
        addVertex(consumer, matrix, x2, y1, z1, alpha);
        addVertex(consumer, matrix, x2, y2, z1, alpha);
        addVertex(consumer, matrix, x2, y2, z2, alpha);
        addVertex(consumer, matrix, x2, y1, z2, alpha);
    }

    private static void addVertex(VertexConsumer consumer, Matrix4f matrix, float x, float y, float z, int alpha) {
        consumer.addVertex(matrix, x, y, z).setColor(255, 255, 0, alpha); // RGBA yellow
    }
}
