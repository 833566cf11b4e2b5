/*
 * Defines the operator-only `/bankchest stress [count]` command, which fills the executing
 * player's bank for load testing. It collects every registered item except air, in registry
 * iteration order. It adds one full default-sized stack for each of the first `min(count, items)`
 * of them to the player's attachment-backed bank. It then sends the whole bank to that player's
 * client in one sync.
 */
package com.brirenex.bankchest;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Testing aid: {@code /bankchest stress [count]} fills the executing player's own bank with one
 * full stack of each registered item, up to {@code count} distinct items. Requires operator
 * permission level 2.
 */
public final class BankStressCommand {
    private BankStressCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The bare `stress` literal runs with a default of 500. The `count` argument is bounded to
        // 1..5000 by Brigadier, so `stress` never receives zero or a negative count.
        dispatcher.register(
                Commands.literal("bankchest")
                        .then(
                                Commands.literal("stress")
                                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                        .executes(context -> stress(context, 500))
                                        .then(
                                                Commands.argument("count", IntegerArgumentType.integer(1, 5000))
                                                        .executes(context -> stress(
                                                                context,
                                                                IntegerArgumentType.getInteger(context, "count")))
                                        )
                        )
        );
    }

    private static int stress(CommandContext<CommandSourceStack> context, int count) {
        // Sources without a player entity, such as the server console, get a failure message and a
        // result of 0.
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            List<Item> items = new ArrayList<>();
            for (Item item : BuiltInRegistries.ITEM) {
                if (item == Items.AIR) continue;
                items.add(item);
            }

            BankData data = player.getAttachedOrCreate(ModAttachments.BANK);
            // Caps the loop at the available item count: with 1300 non-air items, `count` 500 adds
            // 500 stacks and `count` 5000 adds 1300.
            int added = Math.min(count, items.size());
            for (int i = 0; i < added; i++) {
                Item item = items.get(i);
                // The stack size is each item's default maximum, so most items give 64 while
                // unstackable items give 1.
                data.add(new ItemStack(item, item.getDefaultMaxStackSize()));
            }
            // Syncs once after all additions, so the client receives a single full snapshot
            // instead of one per item.
            BankSync.syncTo(player);
            context.getSource().sendSuccess(
                    () -> Component.literal("Stress-filled your bank with " + added + " different item stacks."),
                    true);
            // The number of stacks added becomes the command's result value.
            return added;
        }
        context.getSource().sendFailure(Component.literal("Only players have a bank."));
        return 0;
    }
}
