// The start, a stand-in for Fabric Loader and Minecraft: loads the mod jar, then plays a short singleplayer session.
package net.minecraft.client.main;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class Main {
    /**
     * Minecraft's Main parses launch options and starts the game. This one reads an action and a
     * jar path, loads both entrypoints from that jar, and runs one scripted tick, one render and
     * two breaks. The action defaults to crouch; key holds V instead.
     */
    public static void main(String[] args) throws Exception {
        String action = args.length > 0 ? args[0] : "crouch";
        Path jar = Path.of(args.length > 1 ? args[1] : "compat/target/viper-vein-miner.jar");

        FabricLoader loader = FabricLoader.getInstance();
        loader.modLoader = new URLClassLoader(new URL[]{jar.toUri().toURL()}, Main.class.getClassLoader());
        ModInitializer main = loader.getEntrypoints("main", ModInitializer.class).get(0);
        ClientModInitializer client = loader.getEntrypoints("client", ClientModInitializer.class).get(0);
        System.out.println("Loaded " + main.getClass().getName() + " and " + client.getClass().getName()
                + " for Minecraft " + loader.minecraftVersion);
        main.onInitialize();
        client.onInitializeClient();

        ServerLevel level = new ServerLevel();
        place(level, new Block("coal_ore", ConventionalBlockTags.ORES), 0, 0, 0, 1, 0, 0, 1, 1, 0, 2, 2, 1);
        place(level, new Block("stone"), 2, 0, 0, 0, 1, 0, 0, -1, 0);
        place(level, new Block("oak_log", BlockTags.LOGS), 8, 0, 0, 8, 1, 0, 8, 2, 0, 8, 4, 0, 9, 5, 0);
        ServerPlayer player = new ServerPlayer(level);
        player.mainHand = new ItemStack(250);
        player.crouching = action.equals("crouch");
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = player;
        minecraft.level = level;
        minecraft.hitResult = new BlockHitResult(new BlockPos(0, 0, 0));
        minecraft.connection = new ServerGamePacketListenerImpl(new MinecraftServer(), player);
        KeyMapping.set(InputConstants.KEY_V, action.equals("key"));

        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
        MultiBufferSource buffers = new MultiBufferSource();
        LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES.invoker().afterTranslucentFeatures(
                new LevelRenderContext(new LevelRenderState(), new PoseStack(), buffers));
        int vertices = buffers.getBuffer(RenderTypes.debugQuads()).vertices.size();
        System.out.println("Preview: " + vertices / 24 + " blocks, " + vertices + " vertices");

        Map<String, Long> before = count(level);
        player.gameMode.destroyBlock(new BlockPos(0, 0, 0));
        player.gameMode.destroyBlock(new BlockPos(8, 0, 0));
        Map<String, Long> after = count(level);
        before.replaceAll((block, n) -> n - after.getOrDefault(block, 0L));
        System.out.println("Removed: " + before);
        System.out.println("Drops: " + level.drops.stream().collect(Collectors.groupingBy(Block::toString, TreeMap::new, Collectors.counting())));
        System.out.println("Tool damage: " + player.mainHand.getDamageValue() + " of " + player.mainHand.getMaxDamage());
        minecraft.connection.disconnect();
        System.out.println("Disconnected");
    }

    private static void place(ServerLevel level, Block block, int... xyz) {
        for (int i = 0; i < xyz.length; i += 3) {
            level.blocks.put(new BlockPos(xyz[i], xyz[i + 1], xyz[i + 2]), block.defaultBlockState());
        }
    }

    private static Map<String, Long> count(ServerLevel level) {
        return level.blocks.values().stream().collect(Collectors.groupingBy(state -> state.getBlock().toString(), TreeMap::new, Collectors.counting()));
    }
}
