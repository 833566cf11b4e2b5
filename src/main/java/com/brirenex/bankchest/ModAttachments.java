package com.brirenex.bankchest;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;

/**
 * Wires {@link BankData} into Fabric's attachment system as a per-player persistent attachment
 * that is copied on death. {@link BankData#empty()} is used as the initializer so
 * {@code player.getAttachedOrCreate(BANK)} always yields a value.
 */
public final class ModAttachments {
    /**
     * The id is the key the bank is saved under, so changing it leaves saved banks unread.
     * copyOnDeath carries the bank over to the respawned player.
     */
    public static final AttachmentType<BankData> BANK = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath(BankChestMod.MODID, "bank"),
            builder -> builder
                    .initializer(BankData::empty)
                    .persistent(BankData.CODEC)
                    .copyOnDeath()
    );

    private ModAttachments() {}

    /** Forces this class (and therefore {@link #BANK}) to be initialized during {@code onInitialize}. */
    public static void init() {}
}
