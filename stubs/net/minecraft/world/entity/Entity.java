// Stand-in for Minecraft's Entity, with Fabric's attachments on it.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public abstract class Entity {
    /** Attached data by type, in the order it was attached; saved and copied by the stand-in server. */
    public final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    private boolean removed;

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) attachments.computeIfAbsent(type, t -> t.initializer().get());
    }

    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
