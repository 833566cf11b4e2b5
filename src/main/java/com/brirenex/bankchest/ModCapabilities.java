package com.brirenex.bankchest;

import com.brirenex.bankchest.capability.BankCapabilityProvider;
import com.brirenex.bankchest.capability.IBankCapability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Capability registration + death preservation.
 *
 * <h2>Death preservation</h2>
 * <ol>
 *   <li>On {@link LivingDeathEvent} for a {@link ServerPlayer}, snapshot the bank into the
 *       player's persistent {@code CompoundTag} under a private key.</li>
 *   <li>On {@link PlayerEvent.Clone}, if that private key is present, copy it to the new
 *       player's capability and then remove the key.</li>
 * </ol>
 */
public final class ModCapabilities {

    /**
     * The anonymous subclass keeps the IBankCapability type argument, which a plain token would
     * lose.
     */
    public static final Capability<IBankCapability> BANK =
            CapabilityManager.get(new CapabilityToken<>() {});

    private static final Identifier CAPABILITY_ID =
            Identifier.fromNamespaceAndPath("bankchest", "bank");

    /** Key used in {@link Player#getPersistentData()} to ferry the bank across {@link PlayerEvent.Clone}. */
    private static final String DEATH_SNAPSHOT_KEY = "bankchest_death_snapshot";

    private ModCapabilities() {}

    public static IBankCapability of(Player player) {
        return player.getCapability(BANK).orElseThrow(
                () -> new IllegalStateException("Missing Bank capability on " + player));
    }

    public static void snapshotBank(ServerPlayer player) {
        // If the capability is absent or encoding fails, nothing is written and any earlier
        // snapshot stays as it was.
        player.getCapability(BANK).ifPresent(cap ->
                BankData.CODEC.encodeStart(player.registryAccess().createSerializationContext(NbtOps.INSTANCE), cap.getBank())
                        .result()
                        .ifPresent(encoded -> {
                            CompoundTag persisted = player.getPersistentData();
                            CompoundTag wrapper = persisted.getCompoundOrEmpty("PlayerPersisted");
                            wrapper.put(DEATH_SNAPSHOT_KEY, encoded);
                            // Written back because getCompoundOrEmpty may return a new tag that is
                            // not yet part of persisted.
                            persisted.put("PlayerPersisted", wrapper);
                        }));
    }

    public static void register() {
        // Attach capability to players.
        AttachCapabilitiesEvent.Entities.BUS.addListener(event -> {
            if (event.getObject() instanceof Player) {
                event.addCapability(CAPABILITY_ID, new BankCapabilityProvider());
            }
        });

        // Snapshot the bank to persistent data when the player dies.
        LivingDeathEvent.BUS.addListener((LivingDeathEvent event) -> {
            LivingEntity entity = event.getEntity();
            if (entity instanceof ServerPlayer player) {
                snapshotBank(player);
            }
        });

        // Restore from the snapshot, no matter how (healthy/death) the clone happens.
        PlayerEvent.Clone.BUS.addListener((PlayerEvent.Clone event) -> {
            // Reads the new player, so the snapshot reaches it only through the PlayerPersisted
            // wrapper it was stored under.
            CompoundTag persisted = event.getEntity().getPersistentData();
            CompoundTag wrapper = persisted.getCompoundOrEmpty("PlayerPersisted");
            Tag stored = wrapper.get(DEATH_SNAPSHOT_KEY);
            // With no snapshot (a clone without death, such as leaving the End), the old player's
            // bank is copied; its capabilities were invalidated on removal, so they are revived first.
            if (stored == null) {
                event.getOriginal().reviveCaps();
                event.getOriginal().getCapability(BANK).ifPresent(oldCap ->
                        event.getEntity().getCapability(BANK).ifPresent(newCap -> newCap.setBank(oldCap.getBank())));
                event.getOriginal().invalidateCaps();
                return;
            }

            // A snapshot that fails to parse still replaces the bank, with an empty one.
            event.getEntity().getCapability(BANK).ifPresent(newCap ->
                    newCap.setBank(BankData.CODEC
                            .parse(event.getEntity().registryAccess().createSerializationContext(NbtOps.INSTANCE), stored)
                            .result()
                            .orElseGet(BankData::empty)));

            // Removed so a later clone cannot restore the same snapshot again.
            wrapper.remove(DEATH_SNAPSHOT_KEY);
            persisted.put("PlayerPersisted", wrapper);
        });
    }
}
