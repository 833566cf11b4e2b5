// Stand-in for Minecraft's item list.
package net.minecraft.world.item;

import java.util.Arrays;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public final class Items {
    public static final Item AIR = register("air", 64);
    public static final Item STONE = register("stone", 64);
    public static final Item DIRT = register("dirt", 64);
    public static final Item COBBLESTONE = register("cobblestone", 64);
    public static final Item OAK_LOG = register("oak_log", 64, "logs");
    public static final Item BIRCH_LOG = register("birch_log", 64, "logs");
    public static final Item OAK_PLANKS = register("oak_planks", 64, "planks");
    public static final Item STICK = register("stick", 64);
    public static final Item COAL = register("coal", 64, "coals");
    public static final Item IRON_INGOT = register("iron_ingot", 64);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item EMERALD = register("emerald", 64);
    public static final Item ENDER_PEARL = register("ender_pearl", 16);
    public static final Item EGG = register("egg", 16, "eggs");
    public static final Item CHEST = register("chest", 64);
    public static final Item DIAMOND_SWORD = register("diamond_sword", 1, "swords");

    private Items() {}

    /** Touching this class registers the items. */
    public static void bootstrap() {}

    /**
     * Tags come only from these arguments, where Minecraft loads item tags from data pack files.
     */
    private static Item register(String path, int maxStackSize, String... tags) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(path), new Item(maxStackSize,
                Arrays.stream(tags).map(tag -> new TagKey<Item>(Identifier.withDefaultNamespace(tag))).toList()));
    }
}
