/*
 * Loads mod entrypoints from a jar bundled for the running Minecraft version, acting as a Fabric
 * language adapter. On the first create call, getVariantClassLoader reads the Minecraft version
 * and copies the matching resource jar to a temp file. It then builds a URLClassLoader over that
 * file, and later calls reuse the same loader. create loads the named class through that loader,
 * calls its no-argument constructor and casts the result to the requested type.
 */
package viper.vein.miner.compat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.LanguageAdapter;
import net.fabricmc.loader.api.LanguageAdapterException;
import net.fabricmc.loader.api.ModContainer;

public final class VersionedLanguageAdapter implements LanguageAdapter {
    /**
     * Shared by all create calls and assigned only inside the synchronized method, so it stays
     * null until one extraction succeeds.
     */
    private static URLClassLoader variantClassLoader;

    @Override
    public <T> T create(ModContainer mod, String value, Class<T> type) throws LanguageAdapterException {
        try {
            Class<?> entrypointClass = Class.forName(value, true, getVariantClassLoader());
            // A result not assignable to type makes cast throw ClassCastException, which the catch
            // below does not wrap.
            return type.cast(entrypointClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | IOException e) {
            throw new LanguageAdapterException("Failed to load Viper Vein Miner for this Minecraft version", e);
        }
    }

    // Extracts the bundled jar matching the running Minecraft version and loads it once.
    private static synchronized ClassLoader getVariantClassLoader() throws IOException, LanguageAdapterException {
        if (variantClassLoader != null) {
            return variantClassLoader;
        }

        String minecraftVersion = FabricLoader.getInstance()
                .getModContainer("minecraft")
                .orElseThrow(() -> new LanguageAdapterException("Minecraft mod container is unavailable"))
                .getMetadata()
                .getVersion()
                .getFriendlyString();
        // For a friendly version string of 1.20.1 this becomes META-INF/viper-variants/1.20.1.jar.
        String resource = "META-INF/viper-variants/" + minecraftVersion + ".jar";

        try (InputStream input = VersionedLanguageAdapter.class.getClassLoader().getResourceAsStream(resource)) {
            if (input == null) {
                throw new LanguageAdapterException("Unsupported Minecraft version: " + minecraftVersion);
            }

            Path extractedJar = Files.createTempFile("viper-vein-miner-" + minecraftVersion + "-", ".jar");
            Files.copy(input, extractedJar, StandardCopyOption.REPLACE_EXISTING);
            // The extracted file is removed when the JVM exits normally.
            extractedJar.toFile().deleteOnExit();

            variantClassLoader = new URLClassLoader(
                    new URL[]{extractedJar.toUri().toURL()},
                    VersionedLanguageAdapter.class.getClassLoader()
            );
            return variantClassLoader;
        }
    }
}
