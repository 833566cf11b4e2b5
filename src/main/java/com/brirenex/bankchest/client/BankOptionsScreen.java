/*
 * Lets the player edit bank layout choices in memory and then either commit them to the config or
 * go back to the bank screen. The constructor copies the current config values into fields, and
 * init clamps them to what the window fits before building the buttons, whose callbacks only
 * update those fields. Nothing reaches the config until Done. The bank menu and title are kept
 * only so Cancel can rebuild a BankScreen on the same open menu.
 */
package com.brirenex.bankchest.client;

import com.brirenex.bankchest.BankLayout;
import com.brirenex.bankchest.BankMenu;
import com.brirenex.bankchest.config.BankChestConfig;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

/**
 * Options screen for bank settings, opened from the bank screen.
 *
 * <p>The following settings are exposed here:
 * <ul>
 *   <li><b>GUI Scale</b> - vanilla's own GUI scale option, via
 *       {@code options.guiScale().createButton(...)}.</li>
 *   <li><b>View mode</b> - list vs. grid.</li>
 *   <li><b>Visible Rows</b> - 3 up to {@link BankLayout#maxRowsForWindow()}.</li>
 *   <li><b>Grid Columns</b> - 3 up to {@link BankLayout#maxColumnsForWindow()};
 *       only active in grid mode.</li>
 * </ul>
 *
 * <p>Done saves the config, closes the bank and tells the player to reopen it;
 * Cancel returns to the bank screen.
 */
public final class BankOptionsScreen extends Screen {
    private final BankMenu menu;
    private final Inventory playerInventory;
    private final Component bankTitle;

    /**
     * Pending choices, kept in fields rather than widgets, so they survive each rebuild of the
     * screen's widgets.
     */
    private BankChestConfig.ViewMode viewMode;
    private int visibleRows;
    private int gridColumns;

    /** Kept so the view mode button can enable or disable it. */
    private CycleButton<Integer> gridColumnsButton;

    public BankOptionsScreen(final BankMenu menu, final Inventory playerInventory, final Component bankTitle) {
        super(Component.translatable("bankchest.options.title"));
        this.menu = menu;
        this.playerInventory = playerInventory;
        this.bankTitle = bankTitle;
        // Raw config values, not BankLayout's limited ones; the window clamp happens in init.
        this.viewMode = BankChestConfig.viewMode.get();

        this.visibleRows = BankChestConfig.visibleRows.get();
        this.gridColumns = BankChestConfig.gridColumns.get();
    }

    @Override
    protected void init() {
        final int centerX = this.width / 2;
        // Rows sit at 24-pixel steps from y0 up to y0+72, with the Done/Cancel row at y0+104 and
        // 20 high, so the block spans 124 pixels, and starting 62 above the centre keeps it
        // centred vertically.
        int y = this.height / 2 - 62;

        final int maxRows = BankLayout.maxRowsForWindow();
        final int maxColumns = BankLayout.maxColumnsForWindow();
        // The clamp keeps each starting value inside the list its cycle button offers. For
        // example, a configured 20 rows with room for only 8 becomes 8. Pressing Done then saves
        // the clamped value.
        this.visibleRows = Mth.clamp(this.visibleRows, 3, maxRows);
        this.gridColumns = Mth.clamp(this.gridColumns, 3, maxColumns);

        final Options options = this.minecraft.options;
        this.addRenderableWidget(options.guiScale().createButton(options, centerX - 100, y, 200));
        y += 24;

        this.addRenderableWidget(CycleButton.builder((BankChestConfig.ViewMode value) -> value == BankChestConfig.ViewMode.GRID ? Component.translatable("bankchest.options.view_mode.grid") : Component.translatable("bankchest.options.view_mode.list"), this.viewMode).withValues(BankChestConfig.ViewMode.LIST, BankChestConfig.ViewMode.GRID).create(centerX - 100, y, 200, 20, Component.translatable("bankchest.options.view_mode"), (btn, val) -> {
            this.viewMode = val;
            // The view mode button is created before gridColumnsButton is assigned. This still
            // works because the callback only runs on a click, after init has finished.
            this.gridColumnsButton.active = this.viewMode == BankChestConfig.ViewMode.GRID;
        }));
        y += 24;

        this.addRenderableWidget(CycleButton.builder((Integer value) -> Component.literal(String.valueOf(value)), this.visibleRows).withValues(IntStream.rangeClosed(3, maxRows).boxed().collect(Collectors.toList())).create(centerX - 100, y, 200, 20, Component.translatable("bankchest.options.visible_rows"), (btn, val) -> this.visibleRows = val));
        y += 24;

        this.gridColumnsButton = CycleButton.builder((Integer value) -> Component.literal(String.valueOf(value)), this.gridColumns).withValues(IntStream.rangeClosed(3, maxColumns).boxed().collect(Collectors.toList())).create(centerX - 100, y, 200, 20, Component.translatable("bankchest.options.grid_columns"), (btn, val) -> this.gridColumns = val);

        // Set once here for the starting mode; after that, only the view mode callback changes it.
        this.gridColumnsButton.active = this.viewMode == BankChestConfig.ViewMode.GRID;
        this.addRenderableWidget(this.gridColumnsButton);
        y += 32;

        this.addRenderableWidget(Button.builder(Component.translatable("bankchest.options.done"), btn -> this.onDone()).bounds(centerX - 100, y, 95, 20).build());
        this.addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), btn -> this.onCancel()).bounds(centerX + 5, y, 95, 20).build());
    }

    private void onDone() {
        // GUI scale is applied by its own option button; nothing to save for it here.

        BankChestConfig.viewMode.set(this.viewMode);
        BankChestConfig.visibleRows.set(this.visibleRows);
        BankChestConfig.gridColumns.set(this.gridColumns);
        BankChestConfig.save();

        // Without a player, the config is still saved but the screen stays open.
        if (this.minecraft != null && this.minecraft.player != null) {
            // BankMenu captures its layout when it is built, so new values only take effect once
            // the bank is opened again. The hint tells the player to do that.
            this.minecraft.player.closeContainer();
            this.minecraft.player.sendSystemMessage(Component.translatable("bankchest.options.reopen_hint"));
        }
    }

    private void onCancel() {
        if (this.minecraft != null) {
            // Reuses the existing menu and inventory, so the container stays open and only the
            // screen changes back.
            this.minecraft.gui.setScreen(new BankScreen(this.menu, this.playerInventory, this.bankTitle));
        }
    }

    @Override
    public void onClose() {
        // Escape behaves like Cancel and returns to the bank instead of closing it.
        this.onCancel();
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps a single-player game running while this screen is open.
        return false;
    }
}
