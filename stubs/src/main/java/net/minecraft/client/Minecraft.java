// Stand-in for Minecraft's client: the player, level, crosshair target and connection.
package net.minecraft.client;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Level level;
    public HitResult hitResult;
    public ServerGamePacketListenerImpl connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * This gives the server listener, whereas Minecraft's getConnection gives a
     * ClientPacketListener.
     */
    public ServerGamePacketListenerImpl getConnection() {
        return connection;
    }
}
