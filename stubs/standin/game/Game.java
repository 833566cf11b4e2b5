// Stand-in game (not Minecraft): starts the mod as Fabric would and drives the game.
package standin.game;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import standin.launch.Launcher;

public final class Game {
    private final Path gameDir;
    public final Minecraft minecraft;
    public MinecraftServer server;
    private double mouseX;
    private double mouseY;
    private int heldButton;

    private Game(Path gameDir, Minecraft minecraft) {
        this.gameDir = gameDir;
        this.minecraft = minecraft;
    }

    /**
     * Starts the game in gameDir. The first start in a process runs the mods' main, then client
     * entrypoints from fabric.mod.json, as Fabric does; then the server starts and the player joins.
     */
    public static Game start(Path gameDir) throws Exception {
        if (Minecraft.getInstance() == null) {
            FabricLoader.getInstance().setGameDir(gameDir);
            new Minecraft(new Window(854, 480));
            JsonObject entrypoints = Launcher.modJson().getAsJsonObject("entrypoints");
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
        Game game = new Game(gameDir, Minecraft.getInstance());
        game.startServer(0);
        return game;
    }

    private void startServer(int opLevel) throws IOException {
        server = new MinecraftServer(gameDir, opLevel);
        minecraft.newPlayer(server);
        server.placeNewPlayer();
        sync();
    }

    /** As the game's container sync does: the client's inventory and carried stack mirror the server's. */
    private void sync() {
        Inventory from = server.player.getInventory();
        for (int i = 0; i < from.getContainerSize(); i++) {
            minecraft.player.getInventory().setItem(i, from.getItem(i).copy());
        }
        if (minecraft.player.containerMenu.containerId == server.player.containerMenu.containerId) {
            minecraft.player.containerMenu.setCarried(server.player.containerMenu.getCarried().copy());
        }
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
            minecraft.tick();
            sync();
        }
    }

    /**
     * Presses a key by its mapping's name, or escape, then runs a tick. An open screen
     * gets the key; otherwise the mapping counts a click for the tick to act on.
     */
    public void press(String name) {
        KeyMapping mapping = minecraft.options.keyMappings.stream().filter(m -> m.getName().equals(name)).findFirst().orElse(null);
        if (mapping == null && !name.equals("escape")) {
            throw new IllegalArgumentException("No key mapping " + name);
        }
        int key = mapping == null ? InputConstants.KEY_ESCAPE : mapping.key();
        if (minecraft.gui.screen() != null) {
            minecraft.gui.screen().keyPressed(new KeyEvent(key, 0, 0));
        } else if (mapping != null) {
            mapping.click();
        }
        tick(1);
    }

    private Screen screenOrFail() {
        if (minecraft.gui.screen() == null) {
            throw new IllegalStateException("No screen is open");
        }
        return minecraft.gui.screen();
    }

    private MouseButtonEvent mouse(int button, boolean shift) {
        return new MouseButtonEvent(mouseX, mouseY, new MouseButtonInfo(button, shift ? 1 : 0));
    }

    public void move(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    /** Mouse button 0 is left, 1 right. */
    public void click(double x, double y, int button, boolean shift) {
        move(x, y);
        heldButton = button;
        screenOrFail().mouseClicked(mouse(button, shift), false);
        sync();
    }

    public void drag(double x, double y) {
        double dragX = x - mouseX;
        double dragY = y - mouseY;
        move(x, y);
        screenOrFail().mouseDragged(mouse(heldButton, false), dragX, dragY);
    }

    public void release() {
        screenOrFail().mouseReleased(mouse(heldButton, false));
    }

    /** A positive amount scrolls up. */
    public void scroll(double x, double y, double amount) {
        move(x, y);
        screenOrFail().mouseScrolled(x, y, 0, amount);
    }

    public void type(String text) {
        for (char character : text.toCharArray()) {
            screenOrFail().charTyped(character);
        }
    }

    /** A chat command as the player, with the op level set by {@link #op}. */
    public void command(String command) {
        server.getCommands().performPrefixedCommand(server.player.createCommandSourceStack(), command);
        sync();
    }

    /** A command typed into the server console. */
    public void console(String command) {
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), command);
        sync();
    }

    public void op(int level) {
        server.opLevel = level;
    }

    private static ItemStack stack(String id, int count) {
        Item item = Identifier.read(id).result().map(BuiltInRegistries.ITEM::getValue).orElse(null);
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + id);
        }
        return new ItemStack(item, count);
    }

    /** Puts items into the player's inventory; what doesn't fit is reported. */
    public void give(String id, int count) {
        ItemStack stack = stack(id, count);
        server.player.getInventory().add(stack);
        if (!stack.isEmpty()) {
            System.out.println("No room for " + stack);
        }
        sync();
    }

    /** Drops a stack at the player's feet; it can be picked up after the usual delay of 10 ticks. */
    public void drop(String id, int count) {
        ItemEntity entity = new ItemEntity(stack(id, count));
        entity.setDefaultPickUpDelay();
        server.addFreshEntity(entity);
    }

    /** The player dies and respawns at once. */
    public void die() {
        server.respawn();
        minecraft.newPlayer(server);
        server.player.sendSystemMessage(Component.literal("Player died"));
        sync();
    }

    /** Saves the player and starts the server again in the same game dir; the player joins again. */
    public void restart() throws IOException {
        server.save();
        startServer(server.opLevel);
    }

    public void resize(int width, int height) {
        minecraft.getWindow().setSize(width, height);
        minecraft.resizeDisplay();
    }

    /** Draws the open screen at the mouse and lists its widgets and what it drew. */
    public String screen() {
        Screen screen = minecraft.gui.screen();
        if (screen == null) {
            return "no screen open";
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, (int) mouseX, (int) mouseY, 0);
        StringBuilder out = new StringBuilder(screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\" " + screen.width + "x" + screen.height);
        for (AbstractWidget widget : screen.widgets()) {
            out.append("\n  widget ").append(widget);
        }
        graphics.drawn.forEach(line -> out.append("\n  ").append(line));
        if (graphics.tooltip != null) {
            out.append("\n  tooltip \"").append(graphics.tooltip).append('"');
        }
        graphics.missingTextures.forEach(texture -> out.append("\n  missing texture ").append(texture));
        return out.toString();
    }

    /** What the player holds, slot by slot, and on the cursor. */
    public String inventory() {
        StringBuilder out = new StringBuilder("inventory:");
        Inventory inventory = minecraft.player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (!inventory.getItem(i).isEmpty()) {
                out.append("\n  slot ").append(i).append(": ").append(inventory.getItem(i));
            }
        }
        ItemStack carried = minecraft.player.containerMenu.getCarried();
        return carried.isEmpty() ? out.toString() : out.append("\n  cursor: ").append(carried).toString();
    }

    public List<String> chat() {
        return minecraft.gui.chat;
    }

    /**
     * Runs one console action and returns what it prints, or null. A line starting with / is a
     * chat command as the player.
     */
    public String run(String line) throws IOException {
        String[] words = line.split(" +");
        String rest = line.substring(words[0].length()).strip();
        if (line.startsWith("/")) {
            command(line);
            return null;
        }
        switch (words[0]) {
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "press" -> press(words[1]);
            case "move" -> move(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "click" -> click(Double.parseDouble(words[1]), Double.parseDouble(words[2]), line.contains(" right") ? 1 : 0, line.contains(" shift"));
            case "drag" -> drag(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "release" -> release();
            case "scroll" -> scroll(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "type" -> type(rest);
            case "console" -> console(rest);
            case "op" -> op(Integer.parseInt(words[1]));
            case "give" -> give(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
            case "drop" -> drop(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
            case "die" -> die();
            case "restart" -> restart();
            case "resize" -> resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "screen" -> {
                return screen();
            }
            case "inventory" -> {
                return inventory();
            }
            default -> throw new IllegalArgumentException("Unknown action " + words[0]);
        }
        return null;
    }

    /** The console: one action a line from standard input; the player is saved at the end. */
    public static void main(String[] args) throws Exception {
        Game game = start(Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath());
        System.out.println("Game started in " + game.gameDir + "; one action a line");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.strip());
            try {
                String out = game.run(line.strip());
                if (out != null) {
                    System.out.println(out);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        game.server.save();
    }
}
