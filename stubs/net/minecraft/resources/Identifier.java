// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public record Identifier(String namespace, String path) {
    public static final Codec<Identifier> CODEC = Codec.STRING.comapFlatMap(Identifier::read, Identifier::toString);

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // Unchecked here, unlike Minecraft, which throws on bad characters.
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    /** Parses "namespace:path"; a bare path takes the minecraft namespace. */
    public static DataResult<Identifier> read(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        // A slash in the namespace passes this single check, but Minecraft allows slashes only in
        // paths.
        if (namespace.isEmpty() || path.isEmpty() || !(namespace + path).matches("[a-z0-9_./-]+")) {
            return DataResult.error(() -> "Not a valid identifier: " + id);
        }
        return DataResult.success(new Identifier(namespace, path));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
