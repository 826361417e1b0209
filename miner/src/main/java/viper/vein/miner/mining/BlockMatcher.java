/*
 * Decides which blocks qualify for vein mining and collects the vein around a broken block with a
 * breadth-first flood fill. isVeinMineable applies the config toggles, and matches requires the
 * same block type. findConnectedBlocks combines both tests to accept neighbours, reading block
 * states from the level as it spreads outward. The result lists the origin first, then positions
 * in breadth-first order, capped at the configured maximum vein size.
 */
package viper.vein.miner.mining;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import viper.vein.miner.config.ModConfig;

public class BlockMatcher {
    
    /**
     * Checks run in priority order: air is always rejected, allBlocksAreVeins accepts anything
     * else, and logs or conventional ores are accepted only when their own toggle is on.
     */
    public static boolean isVeinMineable(BlockState state, Level world, BlockPos pos, ModConfig config) {
        if (state.isAir()) {
            return false;
        }
        
        if (config.allBlocksAreVeins) {
            return true;
        }
        
        if (config.enableTreeMiner && state.is(BlockTags.LOGS)) {
            return true;
        }
        
        if (config.enableOreMiner && state.is(ConventionalBlockTags.ORES)) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Compares Block identity only, so states of the same block with different properties still
     * match.
     */
    public static boolean matches(BlockState originState, BlockState candidateState) {
        return originState.getBlock() == candidateState.getBlock();
    }
    
    public static List<BlockPos> findConnectedBlocks(Level world, BlockPos origin, BlockState originState, ModConfig config) {
        List<BlockPos> found = new ArrayList<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        
        // The origin is marked visited up front and enters the result without being rechecked, so
        // it is the first entry whenever maxSize is at least 1.
        queue.add(origin);
        visited.add(origin);
        
        int maxSize = config.maxVeinSize;
        boolean diagonalAllowed = false;
        int checkRadius = 1;
        
        // Ores, logs and all-blocks mode also connect diagonally;
        // logs additionally search a radius of two
        boolean isOre = originState.is(ConventionalBlockTags.ORES);
        boolean isTree = originState.is(BlockTags.LOGS);
        
        if (isOre || isTree || config.allBlocksAreVeins) {
            diagonalAllowed = true;
        }
        
        if (isTree) {
            checkRadius = 2;
        }
        
        // Each pass moves one queued position into found, so the result never exceeds maxSize.
        // With maxSize of zero or less, the loop never runs and an empty list is returned.
        // Positions still queued when the cap is reached are dropped.
        while (!queue.isEmpty() && found.size() < maxSize) {
            BlockPos current = queue.removeFirst();
            found.add(current);
            
            // Scans a cube of side 2*checkRadius+1 around current. Radius 1 gives 26 neighbours
            // with diagonals, or 6 face neighbours when the Manhattan filter applies; radius 2
            // gives 124.
            for (int dx = -checkRadius; dx <= checkRadius; dx++) {
                for (int dy = -checkRadius; dy <= checkRadius; dy++) {
                    for (int dz = -checkRadius; dz <= checkRadius; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        
                        if (!diagonalAllowed) {
                            int offsets = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
                            if (offsets != 1) continue;
                        }
                        
                        BlockPos neighbor = current.offset(dx, dy, dz);
                        // Positions are marked visited before any check, so rejected or air
                        // positions are never read again and no position is queued twice.
                        if (!visited.add(neighbor)) continue;
                        
                        BlockState neighborState = world.getBlockState(neighbor);
                        if (neighborState.isAir()) continue;
                        
                        // Both tests are needed: matches keeps the vein to one block type, while
                        // isVeinMineable re-applies the config toggles to each neighbour.
                        if (matches(originState, neighborState) && isVeinMineable(neighborState, world, neighbor, config)) {
                            queue.add(neighbor);
                        }
                    }
                }
            }
        }
        
        return found;
    }
}
