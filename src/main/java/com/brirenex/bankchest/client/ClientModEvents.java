/*
 * Client-only startup hooks: one registers a key category and two key mappings, the other tells
 * the client which screen to build whenever a bank menu is opened.
 */
package com.brirenex.bankchest.client;

import com.brirenex.bankchest.BankMenu;
import com.brirenex.bankchest.ModMenuTypes;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Registers client-only event subscribers: keybindings and the mapping of
 * the {@link BankMenu} server menu to the {@link BankScreen} client screen.
 */
@EventBusSubscriber(modid = "bankchest", value = Dist.CLIENT)
public final class ClientModEvents {

    private ClientModEvents() {}

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // The category constant is registered here together with the two mappings that follow.
        event.registerCategory(KeyBindings.CATEGORY);
        event.register(KeyBindings.OPEN_BANK);
        event.register(KeyBindings.TOGGLE_AUTO_DEPOSIT);
    }

    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // The factory runs on the client each time the server opens a menu of the BANK type,
        // wrapping the client-side menu, the player's inventory and the title in a BankScreen.
        event.register(
                ModMenuTypes.BANK.get(),
                (BankMenu menu, Inventory inv, Component title) -> new BankScreen(menu, inv, title)
        );
    }
}
