// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public void sendSystemMessage(Component message) {
        minecraft.gui.addMessage(message);
    }

    /** Tells the server to close its menu, then closes the screen. */
    @Override
    public void closeContainer() {
        minecraft.getSingleplayerServer().player.closeContainer();
        containerMenu = inventoryMenu;
        minecraft.gui.setScreen(null);
    }
}
