// Stand-in for Minecraft's ServerPlayerGameMode: a player's break, through Fabric API's BEFORE event.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    private final ServerLevel level;
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerLevel level, ServerPlayer player) {
        this.level = level;
        this.player = player;
    }

    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Only BEFORE is fired; with Fabric API a veto also fires CANCELED and a break fires
        // AFTER.
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, level.getBlockEntity(pos))) {
            return false;
        }
        if (!player.isCreative()) {
            Block.dropResources(state, level, pos, null, player, player.getMainHandItem());
            player.getMainHandItem().hurtAndBreak(1, player, InteractionHand.MAIN_HAND);
        }
        return level.removeBlock(pos, false);
    }
}
