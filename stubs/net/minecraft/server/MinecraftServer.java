// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;

import org.slf4j.Logger;

public class MinecraftServer {
    public static final Logger LOGGER = LogUtils.getLogger();

    private final Commands commands = new Commands();
    private final List<ItemEntity> entities = new ArrayList<>();
    private final Path playerFile;
    /** The player's operator level: 0 for none, 2 for commands like /bankchest stress, 4 for all. */
    public int opLevel;
    public ServerPlayer player;

    public MinecraftServer(Path gameDir, int opLevel) {
        // A fixed JSON file here, where Minecraft keeps each player's data as compressed NBT in a
        // playerdata file named by the player's UUID.
        this.playerFile = gameDir.resolve("saves/world/playerdata/Player.json");
        this.opLevel = opLevel;
    }

    public Commands getCommands() {
        return commands;
    }

    /** The server console: every permission, replies printed. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(null, "Server", 4, message -> System.out.println("[server] " + message.getString()), this);
    }

    /** Loads the player from its save, if any, and lets mods see the join. */
    public ServerPlayer placeNewPlayer() throws IOException {
        // Minecraft does this in PlayerList.placeNewPlayer, given a connection and an already
        // created player; here the server builds the player and reads its save itself.
        player = new ServerPlayer(this);
        if (Files.exists(playerFile)) {
            load(JsonParser.parseString(Files.readString(playerFile)).getAsJsonObject());
        }
        ServerPlayer joined = player;
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerGamePacketListenerImpl(joined),
                payload -> ServerPlayNetworking.send(joined, payload), this);
        return player;
    }

    public void addFreshEntity(ItemEntity entity) {
        entities.add(entity);
    }

    /** Dropped items lie at the player's feet, so each tick they touch the player. */
    public void tick() {
        for (ItemEntity entity : entities) {
            entity.tick();
            entity.playerTouch(player);
        }
        entities.removeIf(Entity::isRemoved);
    }

    /** The player dies, losing the inventory where they fell, and respawns as a new player object. */
    public void respawn() {
        // Minecraft drops a dead player's items as entities unless keepInventory is on; here none
        // are added to the entity list, so the new player starts with an empty inventory.
        ServerPlayer old = player;
        old.closeContainer();
        player = new ServerPlayer(this);
        player.restoreFrom(old, false);
    }

    /** Saves the player's persistent attachments as JSON; the stand-in keeps nothing else. */
    @SuppressWarnings("unchecked")
    public void save() throws IOException {
        JsonObject attachments = new JsonObject();
        for (Map.Entry<AttachmentType<?>, Object> entry : player.attachments.entrySet()) {
            Codec<Object> codec = (Codec<Object>) entry.getKey().persistenceCodec();
            if (codec != null) {
                codec.encodeStart(JsonOps.INSTANCE, entry.getValue()).result()
                        .ifPresent(json -> attachments.add(entry.getKey().identifier().toString(), json));
            }
        }
        Files.createDirectories(playerFile.getParent());
        Files.writeString(playerFile, attachments.toString());
    }

    private void load(JsonObject attachments) {
        for (Map.Entry<String, JsonElement> entry : attachments.entrySet()) {
            AttachmentType<?> type = Identifier.read(entry.getKey()).result().map(AttachmentRegistry::get).orElse(null);
            if (type == null || type.persistenceCodec() == null) {
                LOGGER.warn("Unknown attachment {} in the player's save", entry.getKey());
                continue;
            }
            type.persistenceCodec().parse(JsonOps.INSTANCE, entry.getValue()).result()
                    .ifPresentOrElse(value -> player.attachments.put(type, value),
                            () -> LOGGER.warn("Attachment {} failed to load", entry.getKey()));
        }
    }
}
