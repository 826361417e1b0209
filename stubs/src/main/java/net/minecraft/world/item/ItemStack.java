// Stand-in for Minecraft's ItemStack: a tool's damage and max damage.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class ItemStack {
    private final int maxDamage;
    private int damage;

    public ItemStack(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public boolean isDamageableItem() {
        return maxDamage > 0;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    public void hurtAndBreak(int amount, Player player, InteractionHand hand) {
        // Only adds damage; Minecraft also breaks the stack at max damage.
        damage += amount;
    }
}
