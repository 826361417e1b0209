/*
 * Checks that the versioned entrypoints refuse an unsupported Minecraft version and load from the
 * matching variant for a supported one. It asks for the main entrypoint under 1.21.11 and expects
 * the failure. It then switches to 26.1 and checks where both entrypoint classes were loaded from.
 * Finally it runs the main initialiser and checks that the config file was written.
 */
package viper.vein.miner.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.LanguageAdapterException;

class VersionedLanguageAdapterTest {

    @Test
    void loadsTheEntrypointsFromTheVariantForTheRunningVersion() throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        loader.gameDir = Files.createTempDirectory("viper-vein-miner");

        // The adapter keeps its loader once made: the refused version first
        loader.minecraftVersion = "1.21.11";
        RuntimeException refused = assertThrows(RuntimeException.class, () -> loader.getEntrypoints("main", ModInitializer.class));
        // getEntrypoints surfaces the adapter's LanguageAdapterException only as the cause of a
        // RuntimeException, so the type and message are checked on the cause.
        assertInstanceOf(LanguageAdapterException.class, refused.getCause());
        assertEquals("Unsupported Minecraft version: 1.21.11", refused.getCause().getMessage());

        loader.minecraftVersion = "26.1";
        ModInitializer main = loader.getEntrypoints("main", ModInitializer.class).get(0);
        ClientModInitializer client = loader.getEntrypoints("client", ClientModInitializer.class).get(0);
        for (Object entrypoint : new Object[]{main, client}) {
            // The code source is the jar or folder the class was loaded from, so its path shows
            // which variant supplied the entrypoint.
            String source = entrypoint.getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
            // The path is passed as the failure message, so a wrong source is printed when the
            // check fails.
            assertTrue(source.contains("viper-vein-miner-26.1-"), source);
        }
        main.onInitialize();
        // The file can exist only if the loaded variant's initialiser ran against this temporary
        // game folder.
        assertTrue(Files.exists(loader.getConfigDir().resolve("viper-vein-miner.json")));
    }
}
