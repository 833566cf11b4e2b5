package com.brirenex.bankchest;

import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

/**
 * The player's bank contents.
 *
 * <p>Each entry is a single stack-cell: an {@code ItemStack} as the key (its count
 * is locked to 1 - it's just a typed reference to one specific item, components
 * included, so differently named or enchanted copies of the same base item are kept
 * separate) and a {@code long} total count carried alongside the cell.
 */
public final class BankData {
    private static final Logger LOGGER = LogUtils.getLogger();

    public record Entry(ItemStack item, long count) {
        /**
         * Codec for one stack-cell. Failures here are caught per record by
         * {@link #ENTRIES_CODEC} so only the failing entry is dropped.
         */
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                ItemStack.CODEC.fieldOf("item").forGetter(Entry::item),
                Codec.LONG.fieldOf("count").forGetter(Entry::count)
        ).apply(i, Entry::new));
    }

    /**
     * The list of {@link Entry}s, with per-record failure isolation. Wraps the
     * element codec above rather than using {@code Codec.list(...)}, where one
     * bad record would fail the whole field and with it the enclosing
     * {@link #CODEC} record.
     */
    private static final Codec<List<Entry>> ENTRIES_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<List<Entry>, T>> decode(final DynamicOps<T> ops, final T input) {
            // A stream failure (input is not a list) still fails the whole field; only failures of
            // single elements inside the list are absorbed below.
            return ops.getStream(input).map(stream -> {
                final List<Entry> out = new ArrayList<>();
                stream.forEach(element -> {
                    final DataResult<Entry> result = Entry.CODEC.parse(ops, element);
                    // A failed element is logged and skipped, so the loaded list can be shorter
                    // than the saved one and never holds a partial entry.
                    result.error().ifPresent(err -> LOGGER.warn("Bank entry failed to load (likely an item from a mod that's no longer installed) - dropping just this entry, the rest of the bank is unaffected: {}", err.message()));
                    result.result().ifPresent(out::add);
                });
                return Pair.of(out, input);
            });
        }

        @Override
        public <T> DataResult<T> encode(final List<Entry> input, final DynamicOps<T> ops, final T prefix) {
            final List<T> encoded = new ArrayList<>();
            for (final Entry entry : input) {
                final DataResult<T> result = Entry.CODEC.encodeStart(ops, entry);
                result.error().ifPresent(err -> LOGGER.warn("Bank entry failed to save (its data needs registry access this save call didn't have) - dropping just this entry from the save, the rest of the bank is unaffected: {}", err.message()));
                result.result().ifPresent(encoded::add);
            }

            // Always a success, even if every entry failed to encode, so one unencodable entry
            // never blocks the save; that entry is simply absent from the written data.
            return DataResult.success(ops.createList(encoded.stream()));
        }
    };

    /**
     * Encoding reads a snapshot copy. Decoding wraps the result in an ArrayList because add and
     * take change the list in place, and the decoded list may not be mutable.
     */
    public static final Codec<BankData> CODEC = RecordCodecBuilder.create(i -> i.group(
            ENTRIES_CODEC.fieldOf("entries").forGetter(d -> List.copyOf(d.entries)),
            Codec.BOOL.optionalFieldOf("autoDeposit", false).forGetter(BankData::autoDeposit)
    ).apply(i, (entries, autoDeposit) -> new BankData(new ArrayList<>(entries), autoDeposit)));

    private final List<Entry> entries;

    private boolean autoDeposit;

    /**
     * Stores the list without copying. Every caller passes a fresh ArrayList that nothing else
     * holds.
     */
    private BankData(final List<Entry> entries, final boolean autoDeposit) {
        this.entries = entries;
        this.autoDeposit = autoDeposit;
    }

    public static BankData empty() {
        return new BankData(new ArrayList<>(), false);
    }

    /**
     * An unmodifiable snapshot; later add and take calls do not show up in it.
     */
    public List<Entry> entries() {
        return List.copyOf(this.entries);
    }

    public boolean autoDeposit() {
        return this.autoDeposit;
    }

    public void setAutoDeposit(final boolean value) {
        this.autoDeposit = value;
    }

    /** Deposit a whole stack, adding to an existing compatible entry if there is one. */
    public void add(final ItemStack stack) {
        // Empty stacks never create a zero-count entry.
        if (stack.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.entries.size(); i++) {
            final Entry e = this.entries.get(i);
            if (ItemStack.isSameItemSameComponents(e.item(), stack)) {
                // Counts add up in a long, so totals can exceed any stack size. For example, 64
                // stored plus a deposited 32 gives 96.
                this.entries.set(i, new Entry(e.item(), e.count() + stack.getCount()));
                return;
            }
        }
        // The key is a one-item copy, and the real amount lives only in the long. Depositing 64 of
        // a new item stores a count-1 key with count 64.
        this.entries.add(new Entry(stack.copyWithCount(1), stack.getCount()));
    }

    /**
     * Matching ignores the template's count. Returns the first match, or null when nothing
     * matches.
     */
    public Entry find(final ItemStack template) {
        for (final Entry e : this.entries) {
            if (ItemStack.isSameItemSameComponents(e.item(), template)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Withdraw up to {@code amount} of the matching entry; an entry reaching zero is
     * removed entirely. Returns how many were actually taken (0 = nothing taken).
     */
    public long take(final ItemStack template, final long amount) {
        // Zero or negative amounts take nothing and leave the entry untouched.
        if (amount <= 0) {
            return 0;
        }

        for (int i = 0; i < this.entries.size(); i++) {
            final Entry e = this.entries.get(i);
            if (ItemStack.isSameItemSameComponents(e.item(), template)) {
                // Never takes more than is stored. Asking for 150 from an entry of 100 takes 100
                // and removes the entry.
                final long taken = Math.min(amount, e.count());
                final long remaining = e.count() - taken;
                // Removing the emptied entry keeps the list free of zero-count cells, so find
                // never returns one.
                if (remaining <= 0) {
                    this.entries.remove(i);
                } else {
                    this.entries.set(i, new Entry(e.item(), remaining));
                }
                return taken;
            }
        }
        return 0;
    }
}
