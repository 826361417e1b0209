// Stand-in for Fabric Loader: reads fabric.mod.json and creates its entrypoints through their language adapter.
package net.fabricmc.loader.api;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public String minecraftVersion = "26.1";
    public Path gameDir = Path.of("run");
    public ClassLoader modLoader = FabricLoader.class.getClassLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainer(String id) {
        // Only the id minecraft is found here; Fabric Loader returns the container of any loaded
        // mod.
        return id.equals("minecraft") ? Optional.of(container(minecraftVersion)) : Optional.empty();
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        // Reads one fabric.mod.json anew on each call; Fabric Loader gathers every loaded mod's
        // entrypoints.
        try (Reader reader = new InputStreamReader(modLoader.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            List<T> entrypoints = new ArrayList<>();
            for (JsonElement element : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                JsonObject entry = element.getAsJsonObject();
                String adapterClass = mod.getAsJsonObject("languageAdapters").get(entry.get("adapter").getAsString()).getAsString();
                LanguageAdapter adapter = (LanguageAdapter) modLoader.loadClass(adapterClass).getDeclaredConstructor().newInstance();
                entrypoints.add(adapter.create(container(mod.get("version").getAsString()), entry.get("value").getAsString(), type));
            }
            return entrypoints;
        } catch (Exception e) {
            throw new RuntimeException("Could not create the " + key + " entrypoints", e);
        }
    }

    private static ModContainer container(String version) {
        return () -> () -> () -> version;
    }
}
