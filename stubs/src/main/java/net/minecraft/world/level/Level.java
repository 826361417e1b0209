// Stand-in for Minecraft's Level: a map of block states, air where unset, that records the drops.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Block> drops = new ArrayList<>();

    public boolean isClientSide() {
        return !(this instanceof ServerLevel);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Block.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        // Always null here, even where Minecraft would hold a block entity.
        return null;
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        return blocks.remove(pos) != null;
    }

    /**
     * Sounds and level events are ignored here.
     */
    public void playSound(Player player, BlockPos pos, Object sound, SoundSource source, float volume, float pitch) {
    }

    public void levelEvent(int type, BlockPos pos, int data) {
    }
}
