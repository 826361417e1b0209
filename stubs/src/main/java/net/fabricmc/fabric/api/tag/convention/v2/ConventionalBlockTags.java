// Stand-in for Fabric API's ConventionalBlockTags: not Fabric API.
package net.fabricmc.fabric.api.tag.convention.v2;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ConventionalBlockTags {
    public static final TagKey<Block> ORES = new TagKey<>(Identifier.fromNamespaceAndPath("c", "ores"));
}
