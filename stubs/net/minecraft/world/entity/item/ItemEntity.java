// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {
    private final ItemStack item;
    private int pickupDelay;

    public ItemEntity(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = 10;
    }

    public boolean hasPickUpDelay() {
        return pickupDelay > 0;
    }

    public void tick() {
        if (pickupDelay > 0) {
            pickupDelay--;
        }
    }

    /** Once the pickup delay is over, what fits goes into the player's inventory; an emptied entity is gone. */
    public void playerTouch(Player player) {
        if (pickupDelay == 0 && player.getInventory().add(item) && item.isEmpty()) {
            discard();
        }
    }
}
