package com.brirenex.bankchest.client;

import com.brirenex.bankchest.network.ClientBankCache;
import com.brirenex.bankchest.network.NetworkHandler;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

/** Client-side hooks: the two key mappings, and the Bank button on the inventory screen. */
public final class ClientEvents {
    private ClientEvents() {}

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Every press counts, so two presses within one tick act twice.
            while (KeyBindings.OPEN_BANK.consumeClick()) {
                NetworkHandler.sendOpenBank();
            }
            while (KeyBindings.TOGGLE_AUTO_DEPOSIT.consumeClick()) {
                boolean newValue = !ClientBankCache.autoDeposit();
                NetworkHandler.sendToggleAutoDeposit(newValue);
                // As BankScreen.toggleAutoDeposit does, the cache flips before the server replies.
                ClientBankCache.set(ClientBankCache.entries(), newValue);
            }
        });

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof InventoryScreen inventoryScreen) {
                BankButtonInjector.inject(inventoryScreen);
            }
        });
    }
}
