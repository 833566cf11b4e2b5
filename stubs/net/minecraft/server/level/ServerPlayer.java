// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server) {
        this.server = server;
    }

    /** Opens the provider's menu here and tells the client to open its screen for it. */
    public void openMenu(MenuProvider provider) {
        if (containerMenu != inventoryMenu) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        MenuScreens.create(containerMenu.getType(), Minecraft.getInstance(), containerCounter, provider.getDisplayName());
    }

    @Override
    public void sendSystemMessage(Component message) {
        Minecraft.getInstance().player.sendSystemMessage(message);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, "Player", server.opLevel, this::sendSystemMessage, server);
    }

    /** Fabric copies attachments marked copyOnDeath to the respawned player; all of them otherwise. */
    public void restoreFrom(ServerPlayer old, boolean alive) {
        old.attachments.forEach((type, value) -> {
            if (alive || type.copyOnDeath()) {
                attachments.put(type, value);
            }
        });
    }
}
