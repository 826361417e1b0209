package viper.vein.miner.mining;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import viper.vein.miner.config.ModConfig;

/**
 * Handles the actual mining operation for vein blocks.
 * Note: Common code without OpenGL dependencies.
 */
public class VeinMiner {

    /**
     * Breaks all connected blocks that match the original block type.
     */
    public static void breakVein(Level level, BlockPos startPos, BlockState startState, ServerPlayer player, ModConfig config) {
        // Only a server level does any work; on a client level this method does nothing.
        if (level instanceof ServerLevel serverLevel) {
            // Find all connected blocks
            List<BlockPos> blocksToBreak = BlockMatcher.findConnectedBlocks(
                    level, startPos, startState, config);

            // Read once, so every block in the vein damages this same stack and the wear adds up.
            ItemStack tool = player.getMainHandItem();

            for (BlockPos pos : blocksToBreak) {
                if (!breakSingleBlock(serverLevel, pos, player, tool)) {
                    // Tool is about to break, stop mining
                    break;
                }
            }
        }
    }

    /**
     * Breaks a single block and handles drops.
     *
     * @return true if can continue mining, false if tool is about to break
     */
    private static boolean breakSingleBlock(ServerLevel level, BlockPos pos, ServerPlayer player, ItemStack tool) {
        BlockState state = level.getBlockState(pos);

        // Air costs no durability and does not stop the loop.
        if (state.isAir()) {
            return true; // Already broken
        }

        // Check if tool can break
        if (tool.isDamageableItem() && tool.getMaxDamage() - tool.getDamageValue() <= 1) {
            // Damageable tools stop with one point left. For example, max 250 and damage 249 stops
            // here, so vein mining never spends the last point.
            return false; // Tool is about to break
        }

        // Drop items (respecting Fortune/Silk Touch)
        Block.dropResources(state, level, pos, level.getBlockEntity(pos), player, tool);

        // Remove the block
        level.removeBlock(pos, false);

        // Play break sound
        level.playSound(null, pos,
                state.getSoundType().getBreakSound(),
                SoundSource.BLOCKS,
                1.0f, 1.0f);

        // Spawn particles
        level.levelEvent(2001, pos, Block.getId(state));

        // Damage tool
        tool.hurtAndBreak(1, player, InteractionHand.MAIN_HAND);

        // Update block neighbors
        state.getBlock().destroy(level, pos, state);

        return true;
    }
}
