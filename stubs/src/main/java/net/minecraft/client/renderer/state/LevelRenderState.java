// Stand-in for Minecraft's LevelRenderState: not the renderer.
package net.minecraft.client.renderer.state;

public class LevelRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();
}
