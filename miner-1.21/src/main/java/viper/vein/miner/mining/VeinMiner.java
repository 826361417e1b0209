package viper.vein.miner.mining;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import viper.vein.miner.config.ModConfig;

/**
 * Static helpers that break a whole vein in one call, leaving the held tool with one point of
 * durability rather than breaking it.
 */
public class VeinMiner {
    /**
     * Breaks all connected blocks from the origin position.
     *
     * @param world       The world the blocks are in.
     * @param origin      The position of the block being mined.
     * @param originState The block state of the block being mined.
     * @param player      The player who is mining.
     * @param config      The mod configuration.
     */
    public static void breakVein(class_1937 world, class_2338 origin, class_2680 originState, class_1657 player, ModConfig config) {
        // Only runs server-side; any other world or player returns without breaking anything.
        if (!(world instanceof class_3218 serverWorld) || !(player instanceof class_3222 serverPlayer)) {
            return;
        }

        // Find all blocks in the vein
        List<class_2338> veinBlocks = BlockMatcher.findConnectedBlocks(world, origin, originState, config);

        // Break all blocks in the vein
        for (class_2338 pos : veinBlocks) {
            // The first false ends the loop, so the order from findConnectedBlocks decides which
            // blocks stay unbroken.
            if (!breakSingleBlock(serverWorld, pos, serverPlayer)) {
                // Stop breaking if the tool is about to break
                break;
            }
        }
    }

    /**
     * Breaks a single block and handles tool durability.
     *
     * @param world  The server world.
     * @param pos    The position of the block to break.
     * @param player The server player who is mining.
     * @return False if the tool is about to break, true otherwise.
     */
    private static boolean breakSingleBlock(class_3218 world, class_2338 pos, class_3222 player) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            return true; // Already air
        }

        class_1799 tool = player.method_6047();

        // Check if the tool is about to break
        // An empty stack means bare hands, and items without durability can't break
        if (!tool.method_7960() && tool.method_7936() > 0 && tool.method_7919() >= tool.method_7936() - 1) {
            return false; // Tool will break, stop mining
        }

        // Drop the block's items
        class_2586 blockEntity = world.method_8321(pos);
        // Drops use the state and block entity read before removal, since both are gone
        // afterwards.
        class_2248.method_9511(state, world, pos, blockEntity, player, tool);

        // Break the block
        if (world.method_8650(pos, false)) { // false = don't drop items, since they were already dropped
            // Play break sound
            world.method_8396(null, pos, state.method_26231().method_10595(), class_3419.field_15245, 1.0f, 1.0f);

            // Spawn block breaking particles (world event 2001)
            world.method_20290(2001, pos, class_2248.method_9507(state));

            // Apply durability damage
            if (!tool.method_7960()) {
                tool.method_71012(1, player, class_1268.field_5808);
            }
        }

        // True even if removal failed, so the vein continues.
        return true;
    }
}
