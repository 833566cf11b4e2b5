/*
 * Registers the bank menu type in the built-in menu registry when the class loads, building each
 * `BankMenu` through its constructor reference. Calling `init` is only a way to trigger that load.
 */
package com.brirenex.bankchest;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

/** Registers the bank's {@link MenuType}. */
public final class ModMenuTypes {
    public static final MenuType<BankMenu> BANK = Registry.register(
            BuiltInRegistries.MENU,
            Identifier.fromNamespaceAndPath(BankChestMod.MODID, "bank"),
            new MenuType<>(BankMenu::new, FeatureFlags.VANILLA_SET)
    );

    private ModMenuTypes() {}

    public static void init() {}
}
