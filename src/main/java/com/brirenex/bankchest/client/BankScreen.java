/*
 * Client screen for a bank container: it lists the entries held in ClientBankCache, narrowed by a
 * search box and ordered by a sort mode, in either a grid or a one-entry-per-row list with its own
 * scrollbar. The background is pieced together from strips of the vanilla 54-slot chest texture so
 * the panel can be wider and taller than 176 pixels, with the player-inventory footer centred
 * below it. filteredEntries is rebuilt on every render, click, drag and scroll, and scrollRows is
 * clamped against that fresh result. Clicks in the list send deposit or withdraw requests through
 * NetworkHandler; the sort choice is saved to config and the auto-deposit toggle is sent to the
 * server.
 */
package com.brirenex.bankchest.client;

import com.brirenex.bankchest.BankData;
import com.brirenex.bankchest.BankMenu;
import com.brirenex.bankchest.config.BankChestConfig;
import com.brirenex.bankchest.network.ClientBankCache;
import com.brirenex.bankchest.network.NetworkHandler;
import com.brirenex.bankchest.network.ServerboundWithdrawPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

/**
 * Layout values are copied from the menu once in the constructor and stay fixed while this screen
 * is open.
 */
public final class BankScreen extends AbstractContainerScreen<BankMenu> {

    /**
     * Sampled in small strips and single-pixel columns rather than drawn whole, so the panel can
     * stretch to any width and height.
     */
    private static final Identifier CONTAINER_BACKGROUND =
            Identifier.withDefaultNamespace("textures/gui/container/generic_54.png");

    private static final Identifier COG_ICON =
            Identifier.fromNamespaceAndPath("bankchest", "textures/gui/cog.png");

    /** Rendered size of the options cog icon, drawn 1px inside the options button. */
    private static final int COG_ICON_SIZE = 14;

    /**
     * Side of one item cell in pixels; rows, grid columns and the side-border strips all step by
     * this amount.
     */
    private static final int CELL = 18;
    private static final int HEADER_HEIGHT = 17;
    /**
     * V coordinate of the side-border strip that is repeated down both edges, and of the bottom
     * border row in the chest texture.
     */
    private static final int ROW_SRC_V = 17;
    private static final int BORDER_WIDTH = 7;
    private static final int BOTTOM_BORDER_SRC_V = 215;
    private static final int LIST_LEFT = 8;
    private static final int NATIVE_WIDTH = 176; // Width of the vanilla container texture.
    private static final int COG_SIZE = 16; // Inside the header's top-right corner.

    private static final int SCROLLBAR_WIDTH = 6;
    private static final int SCROLLBAR_GAP = 2;
    private static final int SCROLLBAR_MIN_THUMB = 10;
    private static final int SCROLLBAR_TOP = HEADER_HEIGHT; // Starts under the header.

    /**
     * Button codes compared against event.buttonInfo().button().
     */
    private static final int MOUSE_LEFT = 0;
    private static final int MOUSE_RIGHT = 1;

    /**
     * Both comparators sort ascending; filteredEntries reverses them for the two descending modes.
     */
    private static final Comparator<BankData.Entry> BY_NAME = Comparator
            .comparing((BankData.Entry e) -> e.item().getHoverName().getString(), String.CASE_INSENSITIVE_ORDER);
    private static final Comparator<BankData.Entry> BY_COUNT = Comparator.comparingLong(BankData.Entry::count);

    private final BankChestConfig.ViewMode viewMode;
    private final int visibleRows;
    private final int itemsPerRow;
    private final int areaWidth;
    private final int listTop;
    private final int listBottom;
    /**
     * Bottom edge of the scrollable content, which sits just above the bottom border; both the
     * list hit area and the scrollbar track end here.
     */
    private final int contentBottom;
    private final Inventory playerInventory;

    private EditBox searchBox;
    private Button autoDepositButton;
    private Button sortButton;
    private Button optionsButton;

    private BankChestConfig.SortMode sortMode;
    /**
     * Index of the first visible row, not of an entry. It resets to 0 when the search text or sort
     * mode changes, and it is clamped to maxScroll during background drawing, scrolling and
     * dragging.
     */
    private int scrollRows;
    /**
     * Set by a left click in the scrollbar track and cleared on the next mouse release.
     */
    private boolean draggingScrollbar;

    public BankScreen(BankMenu menu, Inventory playerInventory, Component title) {
        // The extra 96 pixels below the list hold the footer: a 7-pixel border plus the 89-pixel
        // inventory section drawn in extractBackground.
        super(menu, playerInventory, title, menu.imageWidth, menu.listBottom + 96);
        this.playerInventory = playerInventory;
        this.viewMode = menu.viewMode;
        this.visibleRows = menu.visibleRows;
        this.itemsPerRow = menu.itemsPerRow;
        this.areaWidth = menu.areaWidth;
        this.listTop = menu.listTop;
        this.listBottom = menu.listBottom;
        this.contentBottom = listBottom - BORDER_WIDTH;

        // Read from config once; after that, cycleSort keeps the field and the config in step.
        this.sortMode = BankChestConfig.sortMode.get();
    }

    @Override
    protected void init() {
        super.init();
        this.titleLabelY = 7;
        // Centres the inventory label over the 176-pixel footer. For example, imageWidth 212 gives
        // (212 - 176) / 2 + 8 = 26.
        int areaLeft = (imageWidth - NATIVE_WIDTH) / 2 + LIST_LEFT;
        this.inventoryLabelX = areaLeft;
        this.inventoryLabelY = listBottom + 4;

        this.searchBox = new EditBox(this.font, leftPos + LIST_LEFT, topPos + HEADER_HEIGHT + SCROLLBAR_GAP, areaWidth, 14,
                Component.translatable("bankchest.screen.search"));
        this.searchBox.setHint(Component.translatable("bankchest.screen.search"));
        // Any edit to the search text sends the view back to the top, so a smaller result is not
        // shown from a row offset that no longer exists.
        this.searchBox.setResponder(text -> this.scrollRows = 0);
        addRenderableWidget(searchBox);

        this.autoDepositButton = Button.builder(autoDepositLabel(), b -> toggleAutoDeposit())
                .bounds(leftPos + LIST_LEFT, topPos + HEADER_HEIGHT + CELL + SCROLLBAR_GAP, areaWidth, 14).build();
        addRenderableWidget(autoDepositButton);

        this.sortButton = Button.builder(sortLabel(), b -> cycleSort())
                .bounds(leftPos + LIST_LEFT, topPos + HEADER_HEIGHT + CELL * 2 + SCROLLBAR_GAP, areaWidth, 14).build();
        addRenderableWidget(sortButton);

        // Places the cog button against the right border with a 1-pixel gap, at the top of the
        // header.
        int cogX = leftPos + imageWidth - BORDER_WIDTH - 1 - COG_SIZE;
        this.optionsButton = Button.builder(Component.empty(), b -> openOptions())
                .bounds(cogX, topPos + 1, COG_SIZE, COG_SIZE)
                .tooltip(Tooltip.create(Component.translatable("bankchest.screen.options")))
                .build();
        addRenderableWidget(optionsButton);
    }

    /**
     * The options screen is given the same menu, inventory and title. Nothing happens if the
     * client instance is not available.
     */
    private void openOptions() {
        if (this.minecraft != null) {
            this.minecraft.gui.setScreen(new BankOptionsScreen(this.menu, this.playerInventory, this.title));
        }
    }

    private Component autoDepositLabel() {
        boolean on = ClientBankCache.autoDeposit();
        return Component.translatable(on ? "bankchest.screen.auto_deposit.on" : "bankchest.screen.auto_deposit.off");
    }

    /**
     * The request goes to the server, and the local cache is updated at once with its current
     * entries so the label flips straight away. containerTick re-reads the cache every tick, so
     * any value the server later writes to the cache replaces this one.
     */
    private void toggleAutoDeposit() {
        boolean newValue = !ClientBankCache.autoDeposit();
        NetworkHandler.sendToggleAutoDeposit(newValue);
        ClientBankCache.set(ClientBankCache.entries(), newValue);
        autoDepositButton.setMessage(autoDepositLabel());
    }

    private Component sortLabel() {
        return Component.translatable(switch (sortMode) {
            case UNSORTED -> "bankchest.screen.sort.unsorted";
            case NAME_ASC -> "bankchest.screen.sort.name_asc";
            case NAME_DESC -> "bankchest.screen.sort.name_desc";
            case COUNT_ASC -> "bankchest.screen.sort.count_asc";
            case COUNT_DESC -> "bankchest.screen.sort.count_desc";
        });
    }

    /**
     * Cycles UNSORTED, name ascending, name descending, count ascending, count descending, then
     * back to UNSORTED. The new mode is written to config and saved right away.
     */
    private void cycleSort() {
        sortMode = switch (sortMode) {
            case UNSORTED -> BankChestConfig.SortMode.NAME_ASC;
            case NAME_ASC -> BankChestConfig.SortMode.NAME_DESC;
            case NAME_DESC -> BankChestConfig.SortMode.COUNT_ASC;
            case COUNT_ASC -> BankChestConfig.SortMode.COUNT_DESC;
            case COUNT_DESC -> BankChestConfig.SortMode.UNSORTED;
        };
        this.scrollRows = 0;
        this.sortButton.setMessage(sortLabel());
        BankChestConfig.sortMode.set(sortMode);
        BankChestConfig.save();
    }

    /**
     * The query is trimmed first. A leading '@' matches the item registry namespace, '#' matches
     * any tag id, and anything else matches the display name; all are case-insensitive substring
     * tests. A lone '@' or '#' leaves an empty query, which every entry contains.
     */
    private List<BankData.Entry> filteredEntries() {
        String raw = this.searchBox == null ? "" : this.searchBox.getValue().trim();
        List<BankData.Entry> all = ClientBankCache.entries();
        List<BankData.Entry> result;
        // With no query, the cache's own list is used as-is and not copied.
        if (raw.isEmpty()) {
            result = all;
        } else if (raw.charAt(0) == '@') {
            String modQuery = raw.substring(1).toLowerCase();
            result = new ArrayList<>();
            for (BankData.Entry entry : all) {
                if (BuiltInRegistries.ITEM.getKey(entry.item().getItem()).getNamespace().contains(modQuery)) {
                    result.add(entry);
                }
            }
        } else if (raw.charAt(0) == '#') {
            // Item-tag search: match entries whose item carries a tag whose id contains the query.
            String tagQuery = raw.substring(1).toLowerCase();
            result = new ArrayList<>();
            for (BankData.Entry entry : all) {
                if (entry.item().getItem().builtInRegistryHolder().tags()
                        .anyMatch(tag -> tag.location().toString().contains(tagQuery))) {
                    result.add(entry);
                }
            }
        } else {
            String query = raw.toLowerCase();
            result = new ArrayList<>();
            for (BankData.Entry entry : all) {
                if (entry.item().getHoverName().getString().toLowerCase().contains(query)) {
                    result.add(entry);
                }
            }
        }

        if (sortMode != BankChestConfig.SortMode.UNSORTED) {
            // Copies before sorting, so the list returned by ClientBankCache.entries() is never
            // reordered.
            if (result == all) {
                result = new ArrayList<>(all);
            }
            Comparator<BankData.Entry> cmp = (sortMode == BankChestConfig.SortMode.NAME_ASC
                    || sortMode == BankChestConfig.SortMode.NAME_DESC) ? BY_NAME : BY_COUNT;
            boolean descending = sortMode == BankChestConfig.SortMode.NAME_DESC
                    || sortMode == BankChestConfig.SortMode.COUNT_DESC;
            result.sort(descending ? cmp.reversed() : cmp);
        }
        return result;
    }

    /**
     * Ceiling division, e.g. 10 entries at 9 per row gives (10 + 8) / 9 = 2 rows. itemsPerRow must
     * be positive.
     */
    private int rowsOf(int totalEntries) {
        return (totalEntries + itemsPerRow - 1) / itemsPerRow;
    }

    /**
     * How many rows the view can move down; for example 2 rows with 6 visible gives 0, meaning no
     * scrolling.
     */
    private int maxScroll(int totalEntries) {
        return Math.max(0, rowsOf(totalEntries) - visibleRows);
    }

    private int scrollbarX() {
        return leftPos + LIST_LEFT + areaWidth + SCROLLBAR_GAP;
    }

    /**
     * Thumb length tracks the share of content that is visible: track 100, viewport 90 and content
     * 180 give 100 * 90 / 180 = 50. The result is clamped between 10 and the full track, and the
     * Math.max guard avoids dividing by zero when there are no entries.
     */
    private int scrollbarThumbHeight(int totalEntries) {
        int trackHeight = contentBottom - SCROLLBAR_TOP;
        int viewportHeight = contentBottom - listTop;
        int contentHeight = rowsOf(totalEntries) * CELL;
        return Mth.clamp(trackHeight * viewportHeight / Math.max(1, contentHeight),
                SCROLLBAR_MIN_THUMB, trackHeight);
    }

    /**
     * Moves the thumb along the part of the track it does not cover, e.g. travel 50, scrollRows 3
     * and max 6 put it 25 pixels down. When max is zero the thumb stays at the top.
     */
    private int scrollbarThumbY(int max, int thumbHeight) {
        int trackHeight = contentBottom - SCROLLBAR_TOP;
        int travel = trackHeight - thumbHeight;
        return topPos + SCROLLBAR_TOP + (max <= 0 ? 0 : travel * scrollRows / max);
    }

    private void blit(GuiGraphicsExtractor graphics, int x, int y, int u, int v, int width, int height) {
        blit(graphics, CONTAINER_BACKGROUND, x, y, u, v, width, height);
    }

    /**
     * The texture size is given as 256x256, so u and v are read as pixel coordinates in that
     * sheet.
     */
    private void blit(GuiGraphicsExtractor graphics, Identifier texture, int x, int y, int u, int v, int width, int height) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v,
                width, height, 256, 256);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Absolute y of the list panel's bottom edge, where the footer begins.
        int wideBottom = topPos + listBottom;
        int contentX0 = leftPos + BORDER_WIDTH;
        int contentX1 = leftPos + imageWidth - BORDER_WIDTH;

        graphics.fill(contentX0, topPos, contentX1, topPos + HEADER_HEIGHT, 0xFFC6C6C6);
        graphics.fill(contentX0, topPos + HEADER_HEIGHT, contentX1, wideBottom, 0xFF8B8B8B);
        // The top border is widened by repeating a single 1-pixel column of the texture across the
        // content width.
        for (int x = contentX0; x < contentX1; x++) {
            blit(graphics, x, topPos, 8, 0, 1, BORDER_WIDTH);
        }
        blit(graphics, leftPos, topPos, 0, 0, BORDER_WIDTH, BORDER_WIDTH);
        blit(graphics, leftPos + imageWidth - BORDER_WIDTH, topPos, 169, 0, BORDER_WIDTH, BORDER_WIDTH);
        int sideHeight = listBottom - BORDER_WIDTH;
        // Side borders are tiled in 18-pixel strips, and the last strip is cut short. For example,
        // sideHeight 100 gives strips at 7, 25, 43, 61 and 79, each 18 pixels tall, and a final
        // 3-pixel strip at 97.
        for (int y = BORDER_WIDTH; y < sideHeight; y += CELL) {
            int stripHeight = Math.min(CELL, sideHeight - y);
            blit(graphics, leftPos, topPos + y, 0, ROW_SRC_V, BORDER_WIDTH, stripHeight);
            blit(graphics, leftPos + imageWidth - BORDER_WIDTH, topPos + y, 169, ROW_SRC_V, BORDER_WIDTH, stripHeight);
        }
        int wideBorderY = wideBottom - BORDER_WIDTH;
        for (int x = contentX0; x < contentX1; x++) {
            blit(graphics, x, wideBorderY, 8, BOTTOM_BORDER_SRC_V, 1, BORDER_WIDTH);
        }
        blit(graphics, leftPos, wideBorderY, 0, BOTTOM_BORDER_SRC_V, BORDER_WIDTH, BORDER_WIDTH);
        blit(graphics, leftPos + imageWidth - BORDER_WIDTH, wideBorderY, 169, BOTTOM_BORDER_SRC_V, BORDER_WIDTH, BORDER_WIDTH);
        // The footer keeps the vanilla width of 176 and is centred under the panel, however wide
        // the panel is.
        int footerMargin = (imageWidth - NATIVE_WIDTH) / 2;
        int footerX0 = leftPos + footerMargin;
        int footerX1 = footerX0 + NATIVE_WIDTH;
        blit(graphics, footerX0, wideBottom + BORDER_WIDTH, 0, 133, NATIVE_WIDTH, 89);
        // Draws a top border across the footer's width so it reads as a separate panel below the
        // list.
        for (int x = footerX0 + BORDER_WIDTH; x < footerX1 - BORDER_WIDTH; x++) {
            blit(graphics, x, wideBottom, 8, 0, 1, BORDER_WIDTH);
        }
        blit(graphics, footerX0, wideBottom, 0, 0, BORDER_WIDTH, BORDER_WIDTH);
        blit(graphics, footerX1 - BORDER_WIDTH, wideBottom, 169, 0, BORDER_WIDTH, BORDER_WIDTH);

        List<BankData.Entry> entries = filteredEntries();
        int max = maxScroll(entries.size());
        // The filtered list may have shrunk since the last frame, for example after a withdrawal
        // or a new search, so the offset is pulled back to the current maximum.
        if (scrollRows > max) {
            scrollRows = max;
        }

        boolean grid = viewMode == BankChestConfig.ViewMode.GRID;
        for (int row = 0; row < visibleRows; row++) {
            int rowY = topPos + listTop + row * CELL;
            for (int col = 0; col < itemsPerRow; col++) {
                // Converts a visible cell to a list index. For example, scrollRows 2, row 1, 9 per
                // row and col 4 give (2 + 1) * 9 + 4 = 31.
                int index = (scrollRows + row) * itemsPerRow + col;
                if (index >= entries.size()) {
                    // Once the entries run out, the rest of this row is left blank, and every
                    // later row also fails this test.
                    break;
                }
                BankData.Entry entry = entries.get(index);
                int cellX = leftPos + LIST_LEFT + col * CELL;
                // In list mode each row is one entry spanning the whole area width, so hover and
                // hit tests use areaWidth.
                int cellWidth = grid ? CELL : areaWidth;

                boolean hovered = mouseX >= cellX && mouseX < cellX + cellWidth
                        && mouseY >= rowY && mouseY < rowY + CELL;
                if (hovered) {
                    graphics.fill(cellX, rowY, cellX + cellWidth, rowY + CELL, 0x60FFFFFF);
                }
                graphics.item(entry.item(), cellX + (grid ? 1 : 2), rowY + 1);
                String countText = String.valueOf(entry.count());
                int countWidth = this.font.width(countText);
                if (grid) {
                    // Grid counts are right-aligned inside the cell, near its bottom edge, with a
                    // shadow.
                    graphics.text(this.font, countText, cellX + CELL - countWidth - 2, rowY + CELL - 9, 0xFFFFFFFF, true);
                } else {
                    Component label = entry.item().getHoverName();
                    graphics.text(this.font, label, cellX + 22, rowY + 5, 0xFFFFFFFF, false);
                    // In list mode the name sits to the right of the icon, and the count is
                    // right-aligned in yellow.
                    graphics.text(this.font, countText, cellX + cellWidth - countWidth - 4, rowY + 5, 0xFFFFFF55, false);
                }
            }
        }

        if (entries.isEmpty()) {
            Component empty = Component.translatable("bankchest.screen.empty");
            graphics.centeredText(this.font, empty, leftPos + LIST_LEFT + areaWidth / 2, topPos + listTop + 8, 0xFF808080);
        }

        // The scrollbar is drawn only when there are more rows than fit in the view.
        if (max > 0) {
            int trackX0 = scrollbarX();
            int trackX1 = trackX0 + SCROLLBAR_WIDTH;
            int trackY0 = topPos + SCROLLBAR_TOP;
            int trackY1 = topPos + contentBottom;
            graphics.fill(trackX0, trackY0, trackX1, trackY1, 0xFF373737);
            // Dark top and left edges on the track, then light top/left and dark bottom/right on
            // the thumb, give the two a bevelled look.
            graphics.fill(trackX0, trackY0, trackX1, trackY0 + 1, 0xFF1A1A1A);
            graphics.fill(trackX0, trackY0, trackX0 + 1, trackY1, 0xFF1A1A1A);

            int thumbHeight = scrollbarThumbHeight(entries.size());
            int thumbY = scrollbarThumbY(max, thumbHeight);
            int thumbY1 = thumbY + thumbHeight;
            graphics.fill(trackX0, thumbY, trackX1, thumbY1, 0xFF8B8B8B);
            graphics.fill(trackX0, thumbY, trackX1, thumbY + 1, 0xFFFFFFFF);
            graphics.fill(trackX0, thumbY, trackX0 + 1, thumbY1, 0xFFFFFFFF);
            graphics.fill(trackX0, thumbY1 - 1, trackX1, thumbY1, 0xFF373737);
            graphics.fill(trackX1 - 1, thumbY, trackX1, thumbY1, 0xFF373737);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The cog is drawn after the widgets so it appears on top of the options button, which has
        // an empty label.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        blit(graphics, COG_ICON, optionsButton.getX() + 1, optionsButton.getY() + 1, 0, 0, COG_ICON_SIZE, COG_ICON_SIZE);
        List<BankData.Entry> entries = filteredEntries();
        // Only the row under the mouse is searched, and the method returns after the first cell
        // that sets a tooltip.
        for (int row = 0; row < visibleRows; row++) {
            int rowY = topPos + listTop + row * CELL;
            if (mouseY < rowY || mouseY >= rowY + CELL) {
                continue;
            }
            for (int col = 0; col < itemsPerRow; col++) {
                int index = (scrollRows + row) * itemsPerRow + col;
                if (index >= entries.size()) {
                    break;
                }
                int cellX = leftPos + LIST_LEFT + col * CELL;
                int cellWidth = viewMode == BankChestConfig.ViewMode.GRID ? CELL : areaWidth;
                if (mouseX >= cellX && mouseX < cellX + cellWidth) {
                    graphics.setTooltipForNextFrame(this.font, entries.get(index).item(), mouseX, mouseY);
                    return;
                }
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        int button = event.buttonInfo().button();
        int max = maxScroll(filteredEntries().size());
        // Scrollbar clicks are checked first, so a click there never reaches the list or the
        // parent screen.
        if (max > 0 && button == MOUSE_LEFT
                && mouseX >= scrollbarX() && mouseX < scrollbarX() + SCROLLBAR_WIDTH
                && mouseY >= topPos + SCROLLBAR_TOP && mouseY < topPos + contentBottom) {
            draggingScrollbar = true;
            dragScrollbarTo(mouseY, max);
            return true;
        }
        if (mouseX >= leftPos + LIST_LEFT && mouseX < leftPos + LIST_LEFT + areaWidth
                && mouseY >= topPos + listTop && mouseY < topPos + contentBottom
                && (button == MOUSE_LEFT || button == MOUSE_RIGHT)) {
            // If the cursor carries an item, a click anywhere in the list deposits it, whichever
            // entry is under the mouse.
            if (!this.menu.getCarried().isEmpty()) {
                // Holding an item on the cursor: deposit it.
                NetworkHandler.sendDepositCarried();
                return true;
            }
            List<BankData.Entry> entries = filteredEntries();
            // In list mode only column 0 exists; in grid mode the column comes from the pixel
            // offset divided by the cell width.
            int col = viewMode == BankChestConfig.ViewMode.GRID
                    ? (int) ((mouseX - (leftPos + LIST_LEFT)) / CELL) : 0;
            int row = (int) ((mouseY - (topPos + listTop)) / CELL);
            int index = (scrollRows + row) * itemsPerRow + col;
            // Clicks on blank cells beyond the last entry are passed on to the parent screen.
            if (col < 0 || col >= itemsPerRow || index < 0 || index >= entries.size()) {
                return super.mouseClicked(event, doubleClick);
            }
            BankData.Entry entry = entries.get(index);
            ServerboundWithdrawPayload.Mode mode;
            // Shift takes priority over the button, so shift with either button withdraws all.
            // Otherwise right-click withdraws a stack and left-click withdraws one.
            if (event.hasShiftDown()) {
                mode = ServerboundWithdrawPayload.Mode.ALL;
            } else if (button == MOUSE_RIGHT) {
                mode = ServerboundWithdrawPayload.Mode.STACK;
            } else {
                mode = ServerboundWithdrawPayload.Mode.ONE;
            }
            NetworkHandler.sendWithdraw(entry.item(), mode);
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // While a drag is active the event is always consumed, even if the list has shrunk so that
        // no scrolling is left.
        if (draggingScrollbar) {
            int max = maxScroll(filteredEntries().size());
            if (max > 0) {
                dragScrollbarTo(event.y(), max);
            }
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (draggingScrollbar) {
            draggingScrollbar = false;
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The search box sees each key first, so text editing takes priority over screen
        // shortcuts.
        if (this.searchBox != null) {
            if (this.searchBox.keyPressed(event)) {
                return true;
            }
            // While the search box is focused, swallow every key except Escape so typing doesn't trigger screen shortcuts.
            if (this.searchBox.isFocused() && this.searchBox.isVisible()) {
                if (!event.isEscape()) {
                    return true;
                }
            }
        }
        return super.keyPressed(event);
    }

    /**
     * Maps the pointer's position along the track straight to a row. For example, 25 pixels down a
     * 100-pixel track with max 8 gives round(0.25 * 8) = 2. Dragging above or below the track
     * clamps to 0 or max.
     */
    private void dragScrollbarTo(double mouseY, int max) {
        int trackHeight = contentBottom - SCROLLBAR_TOP;
        double fraction = (mouseY - (topPos + SCROLLBAR_TOP)) / trackHeight;
        scrollRows = Mth.clamp((int) Math.round(fraction * max), 0, max);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (mouseX >= leftPos + LIST_LEFT && mouseX < leftPos + LIST_LEFT + areaWidth
                && mouseY >= topPos + listTop && mouseY < topPos + contentBottom) {
            int max = maxScroll(filteredEntries().size());
            // Moves one row per event whatever the scroll amount; a positive scrollY (wheel up)
            // lowers scrollRows. The result is kept between 0 and max.
            scrollRows = Math.max(0, Math.min(max, scrollRows - (int) Math.signum(scrollY)));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // Re-reads the cache every tick so the label follows changes that arrive from the server.
        if (this.autoDepositButton != null) {
            this.autoDepositButton.setMessage(autoDepositLabel());
        }
    }

}
