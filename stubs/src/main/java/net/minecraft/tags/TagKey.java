// Stand-in for Minecraft's TagKey: not the game.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

/**
 * Holds no registry, unlike Minecraft's, which pairs one with the location.
 */
public record TagKey<T>(Identifier location) {
}
