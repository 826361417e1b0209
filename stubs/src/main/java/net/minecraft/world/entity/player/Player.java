// Stand-in for Minecraft's Player: not the game.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/**
 * Plain settable flags and a random UUID, unlike Minecraft's profile-based player.
 */
public class Player {
    public boolean creative;
    public boolean crouching;
    public ItemStack mainHand = new ItemStack(0);
    private final UUID uuid = UUID.randomUUID();

    public UUID getUUID() {
        return uuid;
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean isCrouching() {
        return crouching;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }
}
