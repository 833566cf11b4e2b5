/*
 * Holds one player's bank as a capability and saves it to NBT. The provider is itself the
 * capability, so getBank and setBank act on the same field that serializeNBT writes under the
 * "bank" key and deserializeNBT reads back.
 */
package com.brirenex.bankchest.capability;

import com.brirenex.bankchest.BankData;
import com.brirenex.bankchest.ModCapabilities;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BankCapabilityProvider implements IBankCapability, ICapabilitySerializable<CompoundTag> {

    /**
     * Built once and reused, so every lookup returns this same instance.
     */
    private final LazyOptional<IBankCapability> optional = LazyOptional.of(() -> this);
    private BankData bank = BankData.empty();

    @Override
    public BankData getBank() { return bank; }

    @Override
    public void setBank(BankData data) { this.bank = data; }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Gives the optional only when cap is BANK; any other capability gets an empty result.
        return ModCapabilities.BANK.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        Tag encoded = BankData.CODEC.encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), bank)
                .result().orElse(new CompoundTag());
        CompoundTag tag = new CompoundTag();
        tag.put("bank", encoded);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
        if (tag.contains("bank")) {
            this.bank = BankData.CODEC
                    .parse(registries.createSerializationContext(NbtOps.INSTANCE), tag.get("bank"))
                    .result().orElseGet(BankData::empty);
        } else {
            this.bank = BankData.empty();
        }
    }
}
