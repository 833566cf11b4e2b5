// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public record CommandSourceStack(Entity getEntity, String name, int permissionLevel, Consumer<Component> output,
                                 MinecraftServer server) {
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /** The reply goes to the source; a broadcast one is also written to the server log. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        Component text = message.get();
        output.accept(text);
        if (broadcastToAdmins) {
            MinecraftServer.LOGGER.info("[{}: {}]", name, text.getString());
        }
    }

    public void sendFailure(Component message) {
        output.accept(message);
    }
}
