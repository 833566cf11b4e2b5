/*
 * Registers the bankchest mixin configuration with the Mixin library when Mixin invokes this
 * connector's connect hook.
 */
package com.brirenex.bankchest;

import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.connect.IMixinConnector;

public class BankChestMixinConnector implements IMixinConnector {
    @Override
    public void connect() {
        Mixins.addConfiguration("bankchest.mixins.json");
    }
}
