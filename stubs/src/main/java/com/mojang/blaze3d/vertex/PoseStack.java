// Stand-in for Minecraft's PoseStack: keeps the scale applied to the pose along x, as the render pass reads it.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private float scaleX = 1.0F;

    public void m_85841_(float x, float y, float z) {
        scaleX *= x;
    }

    public float scaleX() {
        return scaleX;
    }
}
