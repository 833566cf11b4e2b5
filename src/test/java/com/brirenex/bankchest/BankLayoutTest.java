/*
 * Checks how BankLayout turns the static BankChestConfig values into screen sizes. Rows and
 * columns are first clamped to fixed bounds. Once a Minecraft instance exists, they are also
 * capped by the GUI-scaled window. The view mode then decides the items per row, the widths and
 * the footer margin.
 */
package com.brirenex.bankchest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brirenex.bankchest.config.BankChestConfig;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class BankLayoutTest {
    @Test
    void configValuesAreClampedThenFittedToTheWindow() {
        // 1 row is raised to 3, and 40 columns are cut to 18.
        BankChestConfig.visibleRows.set(1);
        BankChestConfig.gridColumns.set(40);
        // No client window yet: only the clamps apply.
        assertEquals(3, BankLayout.visibleRows());
        assertEquals(18, BankLayout.gridColumns());

        // 854x480 at GUI scale 2 is 427x240: (240 - 174) / 18 = 3 rows, (427 - 24) / 18 = 22 columns.
        new Minecraft(new Window(854, 480));
        // 20 rows are asked for, but a 240-high scaled window fits only 3. The columns stay at 18,
        // below the 22 that would fit.
        BankChestConfig.visibleRows.set(20);
        assertEquals(3, BankLayout.visibleRows());
        assertEquals(18, BankLayout.gridColumns());
        // 200x400 stays at scale 1: 12 rows, 9 columns.
        Minecraft.getInstance().getWindow().setSize(200, 400);
        // The layout reads the GUI-scaled size, so without recomputing the scale, a window still
        // at scale 2 would read 200x400 as 100x200. At scale 1, (400 - 174) / 18 = 12 rows and
        // (200 - 24) / 18 = 9 columns.
        Minecraft.getInstance().resizeDisplay();
        assertEquals(12, BankLayout.visibleRows());
        assertEquals(9, BankLayout.gridColumns());

        // The config fields are static and shared, so these settings stay in force for later
        // assertions and for any test that does not reset them.
        BankChestConfig.viewMode.set(BankChestConfig.ViewMode.GRID);
        BankChestConfig.gridColumns.set(4);
        // In grid mode a row holds gridColumns items. Four columns' width is below the area's 150
        // minimum, so the area is padded to 150, the image is 176 wide and there is no footer
        // margin.
        assertEquals(4, BankLayout.itemsPerRow());
        assertEquals(150, BankLayout.areaWidth());
        assertEquals(176, BankLayout.imageWidth());
        assertEquals(0, BankLayout.footerMargin());
        BankChestConfig.viewMode.set(BankChestConfig.ViewMode.LIST);
        // List mode puts one item per row, with a 260-wide image and a 42 footer margin.
        assertEquals(1, BankLayout.itemsPerRow());
        assertEquals(260, BankLayout.imageWidth());
        assertEquals(42, BankLayout.footerMargin());
    }
}
