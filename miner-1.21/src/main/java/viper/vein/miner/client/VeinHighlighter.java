/*
 * Draws a yellow box around each block in the vein preview after entities render, but only when
 * the config enables highlighting. register hooks onRender into the render event; onRender reads
 * the preview list and the alpha, shifts the matrices by the negated camera position and hands
 * each block to drawBlockHighlight. That method builds a slightly enlarged unit box, which
 * addBoxVertices emits as six four-vertex faces through addVertex.
 */
package viper.vein.miner.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

import viper.vein.miner.ViperVeinMiner;

@Environment(EnvType.CLIENT)
public class VeinHighlighter {

    public static void register() {
        // Each call adds one more listener, so calling this twice would draw every box twice per
        // frame.
        WorldRenderEvents.AFTER_ENTITIES.register(VeinHighlighter::onRender);
    }

    private static void onRender(WorldRenderContext context) {
        // The flag and the alpha are read from the config on every frame, so changes take effect
        // without registering again.
        if (!ViperVeinMiner.getConfigManager().getConfig().renderHighlight) return;

        List<class_2338> blocks = VeinPreviewManager.INSTANCE.getPreviewBlocks();
        // An empty preview returns before the matrices or consumers are touched.
        if (blocks.isEmpty()) return;

        class_243 cameraPos = context.worldState().field_63082.field_63078;
        double alpha = ViperVeinMiner.getConfigManager().getConfig().highlightAlpha;

        class_4587 matrices = context.matrices();
        class_4597 consumers = context.consumers();

        matrices.method_22903();
        // Block positions are world coordinates; translating by the negated camera position makes
        // each vertex camera-relative.
        matrices.method_22904(-cameraPos.field_1352, -cameraPos.field_1351, -cameraPos.field_1350);

        class_4588 consumer = consumers.method_73477(class_1921.method_49047());

        // All boxes go into the single consumer fetched above.
        for (class_2338 pos : blocks) {
            drawBlockHighlight(matrices, consumer, pos, alpha);
        }

        matrices.method_22909();
    }

    private static void drawBlockHighlight(class_4587 matrices, class_4588 consumer, class_2338 pos, double alpha) {
        Matrix4f matrix = matrices.method_23760().method_23761();

        float x = pos.method_10263();
        float y = pos.method_10264();
        float z = pos.method_10260();

        // Growing the box by 0.01 per side puts its faces just outside the block's own; a block at
        // (3, 64, -2) spans (2.99, 63.99, -2.01) to (4.01, 65.01, -0.99).
        float min = -0.01f;
        float max = 1.01f;

        // Alpha is expected in 0 to 1 and is truncated, so 0.5 gives 127; nothing here clamps it.
        int opacity = (int) (alpha * 255);

        addBoxVertices(consumer, matrix, x + min, y + min, z + min, x + max, y + max, z + max, opacity);
    }

    /**
     * Emits 24 vertices, four per face in order around that face, with (x1,y1,z1) as the low
     * corner and (x2,y2,z2) as the high one.
     */
    private static void addBoxVertices(class_4588 consumer, Matrix4f matrix, float x1, float y1, float z1, float x2, float y2, float z2, int alpha) {
        // Bottom quad
        addVertex(consumer, matrix, x1, y1, z1, alpha);
        addVertex(consumer, matrix, x2, y1, z1, alpha);
        addVertex(consumer, matrix, x2, y1, z2, alpha);
        addVertex(consumer, matrix, x1, y1, z2, alpha);

        // Top quad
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

    /**
     * Red and green are full with no blue; only alpha comes from the config.
     */
    private static void addVertex(class_4588 consumer, Matrix4f matrix, float x, float y, float z, int alpha) {
        consumer.method_22918(matrix, x, y, z).method_1336(255, 255, 0, alpha); // RGBA yellow
    }
}
