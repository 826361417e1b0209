// Stand-in for Minecraft's Block: a name and its tags; its drops are recorded in the level.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final Block AIR = new Block("air");

    public final Set<TagKey<Block>> tags;
    private final String name;
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    public Block(String name, TagKey<Block>... tags) {
        this.name = name;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Player player, ItemStack tool) {
        // Records the block in level.drops; Minecraft spawns the loot as item entities.
        level.drops.add(state.getBlock());
    }

    public static int getId(BlockState state) {
        // Always 0 here, not the state's registry id.
        return 0;
    }

    public void destroy(Level level, BlockPos pos, BlockState state) {
    }

    @Override
    public String toString() {
        return name;
    }
}
