// Stand-in for Minecraft's InputConstants: not the game.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_V = 86;

    /**
     * Only KEYSYM, unlike Minecraft's, which also has SCANCODE and MOUSE.
     */
    public enum Type {
        KEYSYM
    }
}
