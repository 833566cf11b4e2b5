package com.brirenex.bankchest.mixin;

import com.brirenex.bankchest.BankEvents;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands a pickup to {@link BankEvents} before vanilla puts it in the inventory; Fabric has no
 * pickup event.
 */
@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {

    @Inject(method = "playerTouch", at = @At("HEAD"), cancellable = true)
    private void bankchest$autoDeposit(final Player player, final CallbackInfo ci) {
        final ItemEntity self = (ItemEntity) (Object) this;
        // The pickup delay is honoured as vanilla does, so a just-dropped stack isn't taken at once.
        if (!self.hasPickUpDelay() && player instanceof ServerPlayer serverPlayer && BankEvents.onItemPickup(serverPlayer, self)) {
            ci.cancel();
        }
    }
}
