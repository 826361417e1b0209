package viper.vein.miner.mining;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import viper.vein.miner.config.ModConfig;

public class BlockMatcher {
    
    public static boolean isVeinMineable(class_2680 state, class_1937 world, class_2338 pos, ModConfig config) {
        if (state.method_26215()) {
            return false;
        }
        
        if (config.allBlocksAreVeins) {
            return true;
        }
        
        if (config.enableTreeMiner && state.method_26164(class_3481.field_15475)) {
            return true;
        }
        
        if (config.enableOreMiner && state.method_26164(ConventionalBlockTags.ORES)) {
            return true;
        }
        
        return false;
    }
    
    public static boolean matches(class_2680 originState, class_2680 candidateState) {
        return originState.method_26204() == candidateState.method_26204();
    }
    
    public static List<class_2338> findConnectedBlocks(class_1937 world, class_2338 origin, class_2680 originState, ModConfig config) {
        List<class_2338> found = new ArrayList<>();
        Deque<class_2338> queue = new ArrayDeque<>();
        Set<class_2338> visited = new HashSet<>();
        
        queue.add(origin);
        visited.add(origin);
        
        int maxSize = config.maxVeinSize;
        boolean diagonalAllowed = false;
        int checkRadius = 1;
        
        // Ores, logs and all-blocks mode also connect diagonally;
        // logs additionally search a radius of two
        boolean isOre = originState.method_26164(ConventionalBlockTags.ORES);
        boolean isTree = originState.method_26164(class_3481.field_15475);
        
        if (isOre || isTree || config.allBlocksAreVeins) {
            diagonalAllowed = true;
        }
        
        if (isTree) {
            checkRadius = 2;
        }
        
        while (!queue.isEmpty() && found.size() < maxSize) {
            class_2338 current = queue.removeFirst();
            found.add(current);
            
            for (int dx = -checkRadius; dx <= checkRadius; dx++) {
                for (int dy = -checkRadius; dy <= checkRadius; dy++) {
                    for (int dz = -checkRadius; dz <= checkRadius; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        
                        if (!diagonalAllowed) {
                            int offsets = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
                            if (offsets != 1) continue;
                        }
                        
                        class_2338 neighbor = current.method_10069(dx, dy, dz);
                        if (!visited.add(neighbor)) continue;
                        
                        class_2680 neighborState = world.method_8320(neighbor);
                        if (neighborState.method_26215()) continue;
                        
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
