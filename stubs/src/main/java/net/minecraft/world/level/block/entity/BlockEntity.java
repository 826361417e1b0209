// Stand-in for Minecraft's BlockEntity: none exist here.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
