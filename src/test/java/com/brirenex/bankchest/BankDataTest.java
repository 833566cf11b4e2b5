/*
 * Checks BankData through its public calls alone. add folds stacks of one item into a single
 * entry, whatever their size. take returns how many it removed, which is never more than the bank
 * holds.
 */
package com.brirenex.bankchest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class BankDataTest {
    @Test
    void addMergesTheSameItemPastAStackAndKeepsOthersApart() {
        BankData bank = BankData.empty();
        bank.add(new ItemStack(Items.DIAMOND, 64));
        bank.add(new ItemStack(Items.DIAMOND, 32));
        bank.add(new ItemStack(Items.STONE, 5));
        // An empty stack adds nothing, so four adds leave two entries.
        bank.add(ItemStack.EMPTY);
        assertEquals(2, bank.entries().size());
        // find matches on the item, not the count, so a 7-diamond probe finds the whole 64 + 32 =
        // 96.
        assertEquals(96, bank.find(new ItemStack(Items.DIAMOND, 7)).count());
        // The stored item keeps a count of 1, and the entry's own count holds the total.
        assertEquals(1, bank.entries().get(0).item().getCount());
        assertNull(bank.find(new ItemStack(Items.EGG, 1)));
    }

    @Test
    void takeTakesPartlyAllOrNothing() {
        BankData bank = BankData.empty();
        ItemStack stone = new ItemStack(Items.STONE, 1);
        bank.add(new ItemStack(Items.STONE, 100));
        assertEquals(30, bank.take(stone, 30));
        assertEquals(70, bank.find(stone).count());
        // A zero or negative amount takes nothing and leaves the 70 in place, as does asking for
        // an item the bank lacks.
        assertEquals(0, bank.take(stone, 0));
        assertEquals(0, bank.take(stone, -5));
        assertEquals(0, bank.take(new ItemStack(Items.EGG, 1), 5));
        // Asking for 150 of the 70 left yields 70, and the emptied entry is removed, so the bank
        // ends up empty.
        assertEquals(70, bank.take(stone, 150));
        assertTrue(bank.entries().isEmpty());
    }
}
