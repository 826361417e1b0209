// Stand-in for Minecraft's SoundSource: not the game.
package net.minecraft.sounds;

/**
 * Only BLOCKS, whereas Minecraft's also has MASTER, MUSIC and others.
 */
public enum SoundSource {
    BLOCKS
}
