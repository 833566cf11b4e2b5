/*
 * Keeps the bank screen's client settings as static mutable wrappers and persists them as
 * pretty-printed JSON in the Fabric config directory. load reads the file if it exists and copies
 * each non-null field over the in-memory default. It then calls save, which rewrites the whole
 * file from the current values. Value.set changes memory only, so nothing reaches disk until save
 * runs on the class or on any wrapper. I/O failures are rethrown as unchecked exceptions.
 */
package com.brirenex.bankchest.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class BankChestConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved during class initialization, so FabricLoader must already be running when this
     * class is first touched.
     */
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("bankchest-client.json");

    // ── enums ──────────────────────────────────────────────────────────────

    public enum ViewMode { LIST, GRID }

    public enum SortMode { UNSORTED, NAME_ASC, NAME_DESC, COUNT_ASC, COUNT_DESC }

    // ── values ─────────────────────────────────────────────────────────────

    /** List or grid layout for the bank screen. */
    public static final Value<ViewMode> viewMode   = new Value<>(ViewMode.LIST);

    /** How many rows of entries to show in list view. */
    public static final Value<Integer>  visibleRows = new Value<>(5);

    /** How many columns to show in grid view. */
    public static final Value<Integer>  gridColumns = new Value<>(9);

    /** Sort order for entries. */
    public static final Value<SortMode> sortMode   = new Value<>(SortMode.UNSORTED);

    // ── loading / saving ───────────────────────────────────────────────────

    private BankChestConfig() {}

    public static void load() {
        try {
            if (Files.exists(PATH)) {
                try (Reader r = Files.newBufferedReader(PATH)) {
                    var d = GSON.fromJson(r, Data.class);
                    // Gson returns null for an empty file; in that case every default is kept.
                    if (d != null) {
                        // Each field is checked on its own, so a file written before a setting
                        // existed still loads, and the missing setting keeps its default.
                        if (d.viewMode != null) viewMode.value = d.viewMode;
                        if (d.visibleRows != null) visibleRows.value = d.visibleRows;
                        if (d.gridColumns != null) gridColumns.value = d.gridColumns;
                        if (d.sortMode != null) sortMode.value = d.sortMode;
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to load bankchest-client.json", e);
        }
        // Runs even when no file was found, so the first load creates the file with defaults and
        // later loads fill in fields the file lacked.
        save(); // write back any new defaults
    }

    public static void save() {
        try {
            Files.createDirectories(PATH.getParent());
            // All four settings are written together; there is no per-field save.
            var d = new Data(viewMode.value, visibleRows.value, gridColumns.value, sortMode.value);
            try (Writer w = Files.newBufferedWriter(PATH)) { GSON.toJson(d, w); }
        } catch (IOException e) {
            throw new RuntimeException("Failed to save bankchest-client.json", e);
        }
    }

    // ── JSON shape ─────────────────────────────────────────────────────────

    private record Data(ViewMode viewMode, Integer visibleRows, Integer gridColumns, SortMode sortMode) {}

    // ── generic wrapper ────────────────────────────────────────────────────

    public static final class Value<T> {
        /**
         * Package-private so load can assign it directly without going through set.
         */
        T value;
        Value(T initial) { this.value = initial; }

        public T get() { return value; }

        // Stay in memory until something explicitly calls save()
        public void set(T v) {
            this.value = v;
        }

        /** Persists every value to disk. */
        public void save() {
            // Writes all four settings, not only this one.
            BankChestConfig.save();
        }
    }
}
