package com.brirenex.bankchest;

import com.brirenex.bankchest.config.BankChestConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

/**
 * Shared sizing for the bank screen, used by {@link BankMenu} for its slot layout
 * and by the bank screen for rendering. Values are recomputed from the current
 * config and GUI-scaled window size on every call.
 */
public final class BankLayout {
    /** Size of one slot cell. */
    public static final int CELL = 18;
    public static final int HEADER_HEIGHT = 17;
    public static final int CONTROL_ROWS = 3;
    public static final int NATIVE_WIDTH = 176;
    public static final int BORDER_WIDTH = 7;
    /** Height of the player-inventory footer below the list. */
    private static final int FOOTER_HEIGHT = 96;
    private static final int LIST_AREA_WIDTH = 236;
    private static final int MIN_GRID_AREA_WIDTH = 150;
    /** Horizontal room kept around the item area. */
    private static final int MARGIN = 24;

    private BankLayout() {}

    public static BankChestConfig.ViewMode viewMode() {
        return BankChestConfig.viewMode.get();
    }

    /** Configured visible rows (3..20), limited to what fits in the window. */
    public static int visibleRows() {
        // Out-of-range config values are pulled into 3..20 first; since the window limit is at
        // least 3, the result stays within 3..20.
        final int configured = Mth.clamp(BankChestConfig.visibleRows.get(), 3, 20);
        return Math.min(configured, maxRowsForWindow());
    }

    /** Configured grid columns (3..18), limited to what fits in the window. */
    public static int gridColumns() {
        final int configured = Mth.clamp(BankChestConfig.gridColumns.get(), 3, 18);
        return Math.min(configured, maxColumnsForWindow());
    }

    /** Most list rows that fit in the current scaled window height, at least 3. */
    public static int maxRowsForWindow() {
        // The fallback equals the upper clamp, so the configured value is used unchanged.
        try {
            final int scaledHeight = Minecraft.getInstance().getWindow().getGuiScaledHeight();
            // With listTop 71, this is 71 + 7 + 96 = 174. A scaled height of 480 gives (480 - 174)
            // / 18 = 17 rows.
            final int nonListHeight = listTop() + BORDER_WIDTH + FOOTER_HEIGHT;
            return Math.max(3, (scaledHeight - nonListHeight) / CELL);
        } catch (Throwable t) {
            // No usable client window: don't limit.
            return 20;
        }
    }

    /** Most grid columns that fit in the current scaled window width, at least 3. */
    public static int maxColumnsForWindow() {
        try {
            final int scaledWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
            // A scaled width of 320 gives (320 - 24) / 18 = 16 columns.
            return Math.max(3, (scaledWidth - MARGIN) / CELL);
        } catch (Throwable t) {
            // No usable client window: don't limit.
            return 18;
        }
    }

    /** Items per row: the grid column count in grid mode, one in list mode. */
    public static int itemsPerRow() {
        return viewMode() == BankChestConfig.ViewMode.GRID ? gridColumns() : 1;
    }

    /** Width of the item area for the current view mode. */
    public static int areaWidth() {
        if (viewMode() == BankChestConfig.ViewMode.GRID) {
            // Narrow grids are padded. Four columns give 72, widened to 150, so imageWidth is 174,
            // raised to 176.
            return Math.max(itemsPerRow() * CELL, MIN_GRID_AREA_WIDTH);
        }
        return LIST_AREA_WIDTH;
    }

    /** Screen width: the item area plus margin, never narrower than the vanilla width. */
    public static int imageWidth() {
        return Math.max(areaWidth() + MARGIN, NATIVE_WIDTH);
    }

    /** Horizontal offset that centers the vanilla-width inventory footer. */
    public static int footerMargin() {
        // Twelve grid columns give 216 + 24 = 240 wide, so the margin is (240 - 176) / 2 = 32.
        return (imageWidth() - NATIVE_WIDTH) / 2;
    }

    /** Top of the item list, below the header and control rows. */
    public static int listTop() {
        // 17 + 3 * 18 = 71.
        return HEADER_HEIGHT + (CONTROL_ROWS * CELL);
    }

    /** Bottom of the item list, including its border. */
    public static int listBottom() {
        return listTop() + visibleRows() * CELL + BORDER_WIDTH;
    }
}
