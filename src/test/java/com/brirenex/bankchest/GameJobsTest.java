/*
 * Drives the mod from end to end through a Game started fresh in a folder for each test. Key
 * presses, clicks, scrolls, commands and ticks go in. The assertions read back the printed screen,
 * inventory and chat, and the server player's BankData. The helpers parse the printed screen with
 * regular expressions, so they rely on its format: an entry kind, a quoted label and an "at x,y"
 * position. start resets the shared static view and sort settings and the window size, so every
 * test begins from the same layout whatever an earlier test changed.
 */
package com.brirenex.bankchest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brirenex.bankchest.client.KeyBindings;
import com.brirenex.bankchest.config.BankChestConfig;
import com.brirenex.bankchest.mixin.AbstractContainerScreenAccessor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;
import org.junit.jupiter.api.io.TempDir;

import standin.game.Game;

/** One test a job, each through the stand-in game from a joined player, as a player plays it. */
class GameJobsTest {
    /**
     * Translation key of the open-bank key mapping, which game.press accepts like any key name.
     */
    private static final String OPEN = "key.bankchest.open_bank";

    /**
     * One temporary folder serves the whole class. Each test works in a subfolder named after its
     * method, so save and config files from one test never reach another.
     */
    @TempDir
    static Path root;

    private Path dir;
    /**
     * Some tests replace this with a second Game.start on the same or another folder, which
     * reloads saved data from disk.
     */
    private Game game;

    /**
     * LIST view keeps rows() working, and UNSORTED keeps the bank in insertion order. 854x480
     * gives room for three list rows. Operator level 2 lets the stress command run.
     */
    @BeforeEach
    void start(TestInfo test) throws Exception {
        dir = root.resolve(test.getTestMethod().orElseThrow().getName());
        game = Game.start(dir);
        BankChestConfig.viewMode.set(BankChestConfig.ViewMode.LIST);
        BankChestConfig.sortMode.set(BankChestConfig.SortMode.UNSORTED);
        game.resize(854, 480);
        game.op(2);
    }

    /** Where the screen drew the first thing whose printed line holds what. */
    private int[] at(String what) {
        // The lazy .*? stops at the first " at x,y" after the text, so the position belongs to
        // that same entry. If nothing matches, the test fails with the whole screen in the
        // message.
        Matcher m = Pattern.compile(Pattern.quote(what) + ".*? at (\\d+),(\\d+)").matcher(game.screen());
        assertTrue(m.find(), what + " in " + game.screen());
        // One pixel is added to each coordinate so the click lands just inside the drawn position.
        // For example, "at 10,20" becomes a click at 11,21.
        return new int[] {Integer.parseInt(m.group(1)) + 1, Integer.parseInt(m.group(2)) + 1};
    }

    /**
     * Clicks the first match of what. Button 0 is the left button and 1 the right, and shift holds
     * Shift during the click.
     */
    private void click(String what, int button, boolean shift) {
        int[] p = at(what);
        game.click(p[0], p[1], button, shift);
    }

    /** The bank's list rows as the screen draws them: an item, its name, its count. */
    private List<String> rows() {
        // A list row prints as an item line followed by two indented text lines: the name, then a
        // count made only of digits. For example, Stone and 64 become "Stone 64".
        Matcher m = Pattern.compile("item \\S+ at \\S+\n  text \"([^\"]+)\" at \\S+\n  text \"(\\d+)\"").matcher(game.screen());
        List<String> rows = new ArrayList<>();
        while (m.find()) {
            rows.add(m.group(1) + " " + m.group(2));
        }
        return rows;
    }

    /** How many of an item the player holds. */
    private int held(String name) {
        // Sums every "name xN" in the inventory print, so stacks spread over several slots add up.
        // A cursor stack, printed as "cursor: Coal x20", counts too. name goes into the pattern
        // unquoted.
        Matcher m = Pattern.compile(name + " x(\\d+)").matcher(game.inventory());
        int count = 0;
        while (m.find()) {
            count += Integer.parseInt(m.group(1));
        }
        return count;
    }

    private BankData bank() {
        // Reads the server player's attachment directly, so assertions see what the server holds
        // rather than the client's cache. getAttachedOrCreate makes an empty bank when none is
        // attached.
        return game.server.player.getAttachedOrCreate(ModAttachments.BANK);
    }

    @Test
    void loadRunsTheEntrypointsWithTheMixinsApplied() {
        // The menu registry, the key mappings, the accessor interface on AbstractContainerScreen
        // and the injected method on ItemEntity together show that both entrypoints ran and the
        // mixins were applied.
        assertEquals(ModMenuTypes.BANK, BuiltInRegistries.MENU.getValue(Identifier.fromNamespaceAndPath("bankchest", "bank")));
        assertTrue(game.minecraft.options.keyMappings.containsAll(List.of(KeyBindings.OPEN_BANK, KeyBindings.TOGGLE_AUTO_DEPOSIT)));
        assertTrue(AbstractContainerScreenAccessor.class.isAssignableFrom(AbstractContainerScreen.class));
        assertTrue(Arrays.stream(ItemEntity.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("bankchest$autoDeposit")));
    }

    @Test
    void joinSyncsTheSavedBankAndFlagToTheClient() throws Exception {
        // A player save is written before the game starts, holding 9 emeralds with auto-deposit
        // on.
        Path saved = root.resolve("saved");
        Files.createDirectories(saved.resolve("saves/world/playerdata"));
        Files.writeString(saved.resolve("saves/world/playerdata/Player.json"),
                "{\"bankchest:bank\":{\"entries\":[{\"item\":{\"id\":\"minecraft:emerald\"},\"count\":9}],\"autoDeposit\":true}}");
        game = Game.start(saved);
        // The toggle key flips the client's cached flag. It ends at OFF only if the join sync set
        // the cache to the saved true first.
        game.press("key.bankchest.toggle_auto_deposit");
        game.press(OPEN);
        assertEquals(List.of("Emerald 9"), rows());
        assertTrue(game.screen().contains("Auto-deposit: OFF"));
    }

    @Test
    void theOpenKeyOpensTheBank() {
        game.press(OPEN);
        assertTrue(game.screen().startsWith("BankScreen \"Bank\""));
        assertTrue(game.screen().contains("text \"Nothing here\""));
    }

    @Test
    void theInventoryBankButtonOpensTheBank() {
        game.press("key.inventory");
        // This button is added to the inventory screen when that screen initialises.
        click("widget OpenBankWidget \"Open Bank\"", 0, false);
        assertTrue(game.screen().startsWith("BankScreen \"Bank\""));
    }

    @Test
    void viewListsGridsScrollsAndShowsTooltips() {
        // Five stress stacks are added unsorted: Stone, Dirt, Cobblestone, Oak Log and Birch Log.
        // At this window size three list rows fit.
        game.command("/bankchest stress 5");
        game.press(OPEN);
        assertEquals(List.of("Stone 64", "Dirt 64", "Cobblestone 64"), rows());
        int[] stone = at("text \"Stone\"");
        game.move(stone[0], stone[1]);
        assertTrue(game.screen().contains("tooltip \"Stone\""));
        // A scroll of -1 moves the list down by one row.
        game.scroll(stone[0], stone[1], -1);
        assertEquals(List.of("Dirt 64", "Cobblestone 64", "Oak Log 64"), rows());
        int[] search = at("widget EditBox");
        // Dragging the point 240 px right of the search box down by 200 px scrolls to the end,
        // showing the last three of the five rows.
        game.click(search[0] + 240, search[1], 0, false);
        game.drag(search[0] + 240, search[1] + 200);
        game.release();
        assertEquals(List.of("Cobblestone 64", "Oak Log 64", "Birch Log 64"), rows());

        // The view mode is read when the bank opens, so the screen is closed and opened again.
        // Grid mode then draws all five stacks, counted by splitting on "item minecraft:".
        BankChestConfig.viewMode.set(BankChestConfig.ViewMode.GRID);
        game.press("escape");
        game.press(OPEN);
        assertEquals(5, game.screen().split("item minecraft:").length - 1);
        assertTrue(game.screen().contains("text \"64\""));
    }

    @Test
    void searchFiltersByNameModAndTagAndSortIsSaved() throws Exception {
        game.command("/bankchest stress 7");
        // "@" searches by mod id and "#" by tag. "@minecraft" matches all seven stacks, but only
        // three rows fit. "@othermod" matches nothing.
        for (String query : List.of("plank", "@minecraft", "#logs", "@othermod")) {
            game.press(OPEN);
            click("widget EditBox", 0, false);
            game.type(query);
            List<String> rows = rows();
            switch (query) {
                case "plank" -> assertEquals(List.of("Oak Planks 64"), rows);
                case "@minecraft" -> assertEquals(3, rows.size());
                case "#logs" -> assertEquals(List.of("Oak Log 64", "Birch Log 64"), rows);
                default -> assertTrue(game.screen().contains("Nothing here"));
            }
            // Closing the bank means each query is typed into a newly opened screen.
            game.press("escape");
        }
        game.press(OPEN);
        // One click moves sorting from Unsorted to ascending name, putting Birch Log, Cobblestone
        // and Dirt first. The choice is written to the client config file as NAME_ASC.
        click("Sort: Unsorted", 0, false);
        assertEquals(List.of("Birch Log 64", "Cobblestone 64", "Dirt 64"), rows());
        assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("bankchest-client.json")).contains("NAME_ASC"));
    }

    @Test
    void shiftClickingAnInventorySlotDepositsIt() {
        game.give("minecraft:diamond", 5);
        game.press(OPEN);
        // The diamonds sit in the player-inventory part of the bank screen, and shift-clicking
        // sends the whole stack of 5 into the bank.
        click("item minecraft:diamond", 0, true);
        assertEquals(List.of("Diamond 5"), rows());
        assertEquals(0, held("Diamond"));
    }

    @Test
    void clickingTheListDepositsTheCursorStack() {
        game.give("minecraft:coal", 20);
        game.press(OPEN);
        // A plain left click lifts all 20 coal onto the cursor. A right click on the empty list
        // area then deposits all 20, not one.
        click("item minecraft:coal", 0, false);
        assertTrue(game.inventory().contains("cursor: Coal x20"));
        click("text \"Nothing here\"", 1, false);
        assertEquals(List.of("Coal 20"), rows());
        assertEquals(0, held("Coal"));
    }

    @Test
    void withdrawTakesOneAStackOrAllAndAFullInventoryKeepsTheRest() {
        // Left click takes 1 and right click a stack of 64, so 1 + 64 = 65. Shift-left-click then
        // takes the other 135, making 200 and removing the emptied entry.
        bank().add(new ItemStack(Items.DIRT, 200));
        game.press(OPEN);
        click("text \"Dirt\"", 0, false);
        assertEquals(1, held("Dirt"));
        click("text \"Dirt\"", 1, false);
        assertEquals(65, held("Dirt"));
        click("text \"Dirt\"", 0, true);
        assertEquals(200, held("Dirt"));
        assertEquals(List.of(), rows());

        // Stone fills the inventory all but one free stack of eggs, which stack to 16. Withdrawing
        // all therefore moves 16 and leaves 84 in the bank.
        game.give("minecraft:stone", 64 * 31);
        bank().add(new ItemStack(Items.EGG, 100));
        game.press("escape");
        game.press(OPEN);
        click("text \"Egg\"", 0, true);
        assertEquals(16, held("Egg"));
        assertEquals(List.of("Egg 84"), rows());
    }

    @Test
    void autoDepositTogglesFromTheButtonAndTheKey() {
        game.press(OPEN);
        // The button changes both the label and the server-side flag. The key then turns it off
        // again, and reopening shows OFF.
        click("Auto-deposit: OFF", 0, false);
        assertTrue(game.screen().contains("Auto-deposit: ON"));
        assertTrue(bank().autoDeposit());
        game.press("escape");
        game.press("key.bankchest.toggle_auto_deposit");
        assertFalse(bank().autoDeposit());
        game.press(OPEN);
        assertTrue(game.screen().contains("Auto-deposit: OFF"));
    }

    @Test
    void autoDepositBanksPickedUpItemsOnceTheDelayIsOver() {
        // With auto-deposit off, the 7 dropped eggs go into the inventory once 11 ticks have
        // passed.
        game.drop("minecraft:egg", 7);
        game.tick(11);
        assertEquals(7, held("Egg"));
        game.press("key.bankchest.toggle_auto_deposit");
        // With auto-deposit on, the pearls still wait out the pickup delay. After 5 ticks nothing
        // is banked, and after 6 more all 3 are in the bank and none are held.
        game.drop("minecraft:ender_pearl", 3);
        game.tick(5);
        assertTrue(bank().entries().isEmpty());
        game.tick(6);
        assertEquals(0, held("Ender Pearl"));
        game.press(OPEN);
        assertEquals(List.of("Ender Pearl 3"), rows());
    }

    @Test
    void optionsDoneSavesClosesAndHintsWhileCancelAndEscapeGoBack() throws Exception {
        game.press(OPEN);
        // The options button has an empty label, so it prints as widget Button "".
        click("widget Button \"\"", 0, false);
        assertTrue(game.screen().startsWith("BankOptionsScreen \"Bank Options\""));
        click("Cancel", 0, false);
        assertTrue(game.screen().startsWith("BankScreen"));
        click("widget Button \"\"", 0, false);
        game.press("escape");
        assertTrue(game.screen().startsWith("BankScreen"));
        click("widget Button \"\"", 0, false);
        // Switching the view from List to Grid shows the Grid Columns option, at 9 here.
        click("View: List", 0, false);
        assertTrue(game.screen().contains("Grid Columns: 9\" at"));
        // Done writes the config, closes every screen and posts the chat hint. Cancel and Escape
        // instead return to the bank screen.
        click("Done", 0, false);
        assertEquals("no screen open", game.screen());
        assertEquals("Bank options saved. Open the bank again to see them.", game.chat().get(game.chat().size() - 1));
        assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("bankchest-client.json")).contains("GRID"));
    }

    @Test
    void stressFillsTheBankOfAnOperatorPlayerOnly() {
        List<String> console = new ArrayList<>();
        // A console source with level 4 but no player gets the "Only players have a bank." reply.
        game.server.getCommands().performPrefixedCommand(
                new CommandSourceStack(null, "Server", 4, message -> console.add(message.getString()), game.server), "bankchest stress");
        assertEquals(List.of("Only players have a bank."), console);
        // At operator level 0 the stress command is hidden, so it reads as unknown. At level 2, a
        // count of 0 is below the argument's minimum of 1.
        game.op(0);
        game.command("/bankchest stress 2");
        game.op(2);
        game.command("/bankchest stress 0");
        game.command("/bankchest stress 3");
        assertEquals(List.of("Unknown or incomplete command", "Integer must not be less than 1, found 0",
                "Stress-filled your bank with 3 different item stacks."), game.chat().subList(game.chat().size() - 3, game.chat().size()));
        // The bare command leaves 15 distinct entries. Its stone merges with the 64 from stress 3
        // into 128.
        game.command("/bankchest stress");
        assertEquals(15, bank().entries().size());
        assertEquals(128, bank().find(new ItemStack(Items.STONE, 1)).count());
    }

    @Test
    void theBankIsSavedWithThePlayerAndABrokenEntryIsDroppedAlone() throws Exception {
        game.command("/bankchest stress 3");
        // restart saves and reloads the player. The save file is then edited so that dirt names an
        // id no registry has, and on the next start only that entry is lost.
        game.restart();
        game.press(OPEN);
        assertEquals(List.of("Stone 64", "Dirt 64", "Cobblestone 64"), rows());
        Path save = dir.resolve("saves/world/playerdata/Player.json");
        Files.writeString(save, Files.readString(save).replace("minecraft:dirt", "othermod:gone"));
        game = Game.start(dir);
        game.press(OPEN);
        assertEquals(List.of("Stone 64", "Cobblestone 64"), rows());
    }

    @Test
    void theBankSurvivesDeathAndRespawn() {
        // The 30 iron ingots are lost on death, but the bank attachment survives the respawn.
        game.give("minecraft:iron_ingot", 30);
        game.command("/bankchest stress 1");
        game.die();
        assertEquals(0, held("Iron Ingot"));
        game.press(OPEN);
        assertEquals(List.of("Stone 64"), rows());
    }
}
