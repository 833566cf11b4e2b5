/*
 * Defines a capability interface exposing one BankData value that callers read and replace.
 */
package com.brirenex.bankchest.capability;

import com.brirenex.bankchest.BankData;

import net.minecraftforge.common.capabilities.AutoRegisterCapability;

/**
 * Forge registers this capability type automatically because of this annotation.
 */
@AutoRegisterCapability
public interface IBankCapability {
    BankData getBank();

    void setBank(BankData data);
}
