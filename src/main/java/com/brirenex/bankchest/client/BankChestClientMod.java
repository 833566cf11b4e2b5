/*
 * Client start-up in one method: loads the config, registers the client network receivers, the
 * open-bank and auto-deposit key mappings, the bank screen factory for the bank menu type, and
 * client events.
 */
package com.brirenex.bankchest.client;

import com.brirenex.bankchest.ModMenuTypes;
import com.brirenex.bankchest.config.BankChestConfig;
import com.brirenex.bankchest.network.NetworkHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.gui.screens.MenuScreens;

/**
 * Client entrypoint: loads the config, registers client receivers, key mappings,
 * the bank screen and client events.
 */
public final class BankChestClientMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Loaded first, so the config values that BankLayout and the options screen read are in
        // place before any bank screen can open.
        BankChestConfig.load();
        NetworkHandler.registerClientReceivers();
        KeyMappingHelper.registerKeyMapping(KeyBindings.OPEN_BANK);
        KeyMappingHelper.registerKeyMapping(KeyBindings.TOGGLE_AUTO_DEPOSIT);
        MenuScreens.register(ModMenuTypes.BANK, BankScreen::new);
        ClientEvents.register();
    }
}
