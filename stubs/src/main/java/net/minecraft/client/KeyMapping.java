// Stand-in for Minecraft's KeyMapping: the keyboard presses and releases each registered mapping of a key.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final int key;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        // The mapping is not added to ALL here, though Minecraft's constructor registers it.
        this.key = key;
    }

    public static void set(int key, boolean down) {
        ALL.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.down = down);
    }

    public boolean isDown() {
        return down;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
