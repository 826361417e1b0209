// Stand-in for Minecraft's SoundType: sounds do nothing here.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType();

    public Object getBreakSound() {
        return null;
    }
}
