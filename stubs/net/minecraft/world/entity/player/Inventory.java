// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack.isEmpty() ? ItemStack.EMPTY : stack;
    }

    /**
     * Puts as much of the stack as fits into the inventory, topping up stacks of the same item
     * first, then filling empty slots; the given stack shrinks by what went in. True when any did.
     */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                boolean fits = pass == 0 ? !items[i].isEmpty() && ItemStack.isSameItemSameComponents(items[i], stack) : items[i].isEmpty();
                if (fits) {
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - items[i].getCount());
                    setItem(i, stack.copyWithCount(items[i].getCount() + moved));
                    stack.shrink(moved);
                }
            }
        }
        return stack.getCount() < before;
    }

    /** The stand-in syncs the inventory after every action, so there is nothing to mark. */
    public void setChanged() {
    }
}
