// Stand-in for Minecraft's VertexConsumer: records the vertices and colours (as ARGB) that it gets.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * A recording class, unlike Minecraft's VertexConsumer interface.
 */
public class VertexConsumer {
    public final List<Vector3f> vertices = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();

    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        vertices.add(pose.transformPosition(x, y, z, new Vector3f()));
        return this;
    }

    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        colors.add(alpha << 24 | red << 16 | green << 8 | blue);
        return this;
    }
}
