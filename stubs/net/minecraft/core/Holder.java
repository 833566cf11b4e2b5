// Stand-in for Minecraft's registry holder.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public record Holder<T>(T value, List<TagKey<T>> tagKeys) {
    public Stream<TagKey<T>> tags() {
        return tagKeys.stream();
    }
}
