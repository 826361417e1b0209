// Stand-in for Minecraft's RenderType: not the renderer.
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {
}
