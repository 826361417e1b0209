// Stand-in for Minecraft's ServerPlayer: not the game.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode;

    public ServerPlayer(ServerLevel level) {
        gameMode = new ServerPlayerGameMode(level, this);
    }
}
