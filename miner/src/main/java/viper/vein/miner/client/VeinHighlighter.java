/*
 * Draws a translucent yellow box around each block position from VeinPreviewManager, once per
 * frame after entities render. register hooks onRender into the render event; onRender checks the
 * config toggle, offsets the matrix stack by the camera position and hands each position to
 * drawBlockHighlight, which writes 24 vertices through one shared consumer.
 */
package viper.vein.miner.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12249;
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
        // Nothing is drawn until this has run; after that onRender runs on every frame and keeps
        // no state between frames.
        WorldRenderEvents.AFTER_ENTITIES.register(VeinHighlighter::onRender);
    }

    private static void onRender(WorldRenderContext context) {
        // The config is read on every frame, so toggling renderHighlight takes effect on the next
        // frame without re-registering.
        if (!ViperVeinMiner.getConfigManager().getConfig().renderHighlight) return;

        List<class_2338> blocks = VeinPreviewManager.INSTANCE.getPreviewBlocks();
        // Both early returns come before method_22903 below, so it stays paired with method_22909
        // on every path.
        if (blocks.isEmpty()) return;

        class_243 cameraPos = context.worldState().field_63082.field_63078;
        // Read once per frame and shared by every box drawn in it.
        double alpha = ViperVeinMiner.getConfigManager().getConfig().highlightAlpha;

        // Draw in world coordinates relative to the camera
        class_4587 matrices = context.matrices();
        matrices.method_22903();
        matrices.method_22904(-cameraPos.field_1352, -cameraPos.field_1351, -cameraPos.field_1350);

        class_4597 consumers = context.consumers();
        // One consumer is fetched per frame and reused for all blocks.
        class_4588 consumer = consumers.method_73477(class_12249.method_76019());

        for (class_2338 pos : blocks) {
            drawBlockHighlight(matrices, consumer, pos, alpha);
        }

        // Balances the method_22903 call above, after the loop, so every block is drawn with the
        // camera offset.
        matrices.method_22909();
    }

    // Emits one quad per face of the block, in yellow with the configured alpha
    private static void drawBlockHighlight(class_4587 matrices, class_4588 consumer, class_2338 pos, double alpha) {
        // Taken after the camera translation, so each vertex is transformed by that offset.
        Matrix4f mat = matrices.method_23760().method_23761();
        float x = pos.method_10263();
        float y = pos.method_10264();
        float z = pos.method_10260();

        float min = -0.01f;
        // The box reaches 0.01 past each face: a block at x = 5 spans 4.99 to 6.01, so the quads
        // sit just outside the block's own faces.
        float max = 1.01f;

        int r = 255;
        int g = 255;
        int b = 0;
        // The cast truncates: an alpha of 0.5 gives 127.5, stored as 127.
        int a = (int)(alpha * 255);

        // Six groups of four vertices follow: the y = min and y = max faces, then z = min, z =
        // max, x = min and x = max.
        consumer.method_22918(mat, x + min, y + min, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + min, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + min, z + max).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + min, y + min, z + max).method_1336(r, g, b, a);

        consumer.method_22918(mat, x + min, y + max, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + max, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + max, z + max).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + min, y + max, z + max).method_1336(r, g, b, a);

        consumer.method_22918(mat, x + min, y + min, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + min, y + max, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + max, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + min, z + min).method_1336(r, g, b, a);

        consumer.method_22918(mat, x + min, y + min, z + max).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + min, y + max, z + max).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + max, z + max).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + min, z + max).method_1336(r, g, b, a);

        consumer.method_22918(mat, x + min, y + min, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + min, y + max, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + min, y + max, z + max).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + min, y + min, z + max).method_1336(r, g, b, a);

        consumer.method_22918(mat, x + max, y + min, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + max, z + min).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + max, z + max).method_1336(r, g, b, a);
        consumer.method_22918(mat, x + max, y + min, z + max).method_1336(r, g, b, a);
    }
}
