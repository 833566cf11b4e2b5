// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public class Item {
    private final int maxStackSize;
    private final Holder<Item> holder;

    public Item(int maxStackSize, List<TagKey<Item>> tags) {
        this.maxStackSize = maxStackSize;
        // Tags are fixed at construction here, where Minecraft binds item tags to the holder from
        // data packs.
        this.holder = new Holder<>(this, tags);
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public Holder<Item> builtInRegistryHolder() {
        return holder;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this, 1);
    }

    /** The translation key of the item's name, such as item.minecraft.stone. */
    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }
}
