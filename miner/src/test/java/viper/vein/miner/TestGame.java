package viper.vein.miner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import viper.vein.miner.client.ViperVeinMinerClient;

/**
 * Test fixture: the mod started once in the stand-in game, and a level with a survival player
 * holding a pickaxe, connected and seen by the client.
 */
public class TestGame {
    /**
     * Both ores carry the ore tag but are different blocks, so a coal vein never takes iron ore.
     */
    public static final Block ORE = new Block("coal_ore", ConventionalBlockTags.ORES);
    public static final Block IRON_ORE = new Block("iron_ore", ConventionalBlockTags.ORES);
    public static final Block STONE = new Block("stone");
    public static final Block LOG = new Block("oak_log", BlockTags.LOGS);

    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);
    /**
     * The connection lets the client's send path reach a server.
     */
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(new MinecraftServer(), player);

    public TestGame() {
        player.mainHand = new ItemStack(250);
        // The client sees the same player and level as the server, so preview and break work on
        // the same blocks.
        Minecraft client = Minecraft.getInstance();
        client.player = player;
        client.level = level;
        client.connection = connection;
    }

    /**
     * Writes the config file when one is given, then initialises both entrypoints.
     */
    public static void start(String configJson) throws IOException {
        // A new game folder each time, so no config file from an earlier start is reused.
        FabricLoader.getInstance().gameDir = Files.createTempDirectory("viper-vein-miner");
        // With null, no file exists and loading writes and uses the defaults.
        if (configJson != null) {
            Path configDir = Files.createDirectories(FabricLoader.getInstance().getConfigDir());
            Files.writeString(configDir.resolve("viper-vein-miner.json"), configJson);
        }
        // Common first, since it loads the config the client side reads.
        new ViperVeinMiner().onInitialize();
        new ViperVeinMinerClient().onInitializeClient();
    }

    /**
     * Five coal ores, the last joined only diagonally, beside stone and iron ore.
     */
    public void placeOreVein() {
        // The triples are (0,0,0), (1,0,0), (2,0,0), (2,1,0) and (3,2,1). The last is one step
        // along every axis from (2,1,0).
        place(ORE, 0, 0, 0, 1, 0, 0, 2, 0, 0, 2, 1, 0, 3, 2, 1);
        place(STONE, 0, 1, 0);
        place(IRON_ORE, -1, 0, 0);
    }

    /**
     * Places the block at each x, y, z triple.
     */
    public void place(Block block, int... xyz) {
        // The arguments must come in whole triples. A leftover one or two values throws on the
        // index.
        for (int i = 0; i < xyz.length; i += 3) {
            level.blocks.put(new BlockPos(xyz[i], xyz[i + 1], xyz[i + 2]), block.defaultBlockState());
        }
    }

    /**
     * The player breaks the block, as the game does.
     */
    public boolean breakBlock(int x, int y, int z) {
        // Goes through the game mode, so the block break events fire as in play.
        return player.gameMode.destroyBlock(new BlockPos(x, y, z));
    }

    /**
     * Counts the blocks of a kind in the level.
     */
    public long count(Block block) {
        return level.blocks.values().stream().filter(state -> state.getBlock() == block).count();
    }
}
