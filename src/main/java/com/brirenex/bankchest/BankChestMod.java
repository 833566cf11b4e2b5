/*
 * Runs once at mod load and wires up the bank feature in a fixed order: the bank attachment and
 * menu type, the network payload types and then their server receivers, the stress command, and
 * the bank events.
 */
package com.brirenex.bankchest;

import com.brirenex.bankchest.network.NetworkHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class BankChestMod implements ModInitializer {
    public static final String MODID = "bankchest";

    @Override
    public void onInitialize() {
        // Both init methods are empty; calling them loads each class so its static registration
        // happens here.
        ModAttachments.init();
        ModMenuTypes.init();
        NetworkHandler.registerPayloadTypes();
        NetworkHandler.registerServerReceivers();

        CommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess, environment) -> BankStressCommand.register(dispatcher));

        BankEvents.register();
    }
}
