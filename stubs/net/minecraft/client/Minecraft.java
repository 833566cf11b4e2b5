// Stand-in for the Minecraft client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;

public class Minecraft {
    private static Minecraft instance;

    private final Window window;
    public final Options options;
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public LocalPlayer player;
    private MinecraftServer server;

    public Minecraft(Window window) {
        instance = this;
        this.window = window;
        this.options = new Options(this);
        resizeDisplay();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    /** The client gets a new local player, with no screen open: on joining the server and on respawn. */
    public void newPlayer(MinecraftServer server) {
        this.server = server;
        this.player = new LocalPlayer(this);
        gui.setScreen(null);
    }

    /** Applies the GUI scale option to the window and lays the open screen out again. */
    public void resizeDisplay() {
        window.setGuiScale(window.calculateScale(options.guiScale().get()));
        if (gui.screen() != null) {
            gui.screen().resize(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Opens the inventory for each press of its key, then lets mods see the end of the tick. */
    public void tick() {
        if (gui.screen() != null) {
            gui.screen().tick();
        }
        while (options.keyInventory.consumeClick()) {
            gui.setScreen(new InventoryScreen(player));
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Sends a slot click to the server, which carries it out on its menu of the same id. */
    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType) {
        ServerPlayer serverPlayer = server.player;
        if (serverPlayer.containerMenu.containerId == containerId) {
            serverPlayer.containerMenu.clicked(slotId, button, clickType, serverPlayer);
        }
    }
}
