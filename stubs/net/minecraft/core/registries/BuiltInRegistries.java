// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>("minecraft:item");
    public static final Registry<MenuType<?>> MENU = new Registry<>("minecraft:menu");

    static {
        Items.bootstrap();
    }

    private BuiltInRegistries() {}
}
