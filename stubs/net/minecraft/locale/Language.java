// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Language {
    private static Map<String, String> translations;

    private Language() {}

    /** The text for key, or the key itself when no lang file has it, as the game shows it. */
    public static synchronized String getOrDefault(String key) {
        if (translations == null) {
            translations = load();
        }
        return translations.getOrDefault(key, key);
    }

    /** The namespaces are minecraft's and each mod's id, read from every fabric.mod.json. */
    private static Map<String, String> load() {
        ClassLoader loader = Language.class.getClassLoader();
        Map<String, String> out = new HashMap<>();
        try {
            Set<String> namespaces = new LinkedHashSet<>(Set.of("minecraft"));
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                namespaces.add(read(mod).getAsJsonObject().get("id").getAsString());
            }
            for (String namespace : namespaces) {
                // Only en_us is read, and resource packs are skipped, unlike Minecraft, which
                // loads the player's chosen language over en_us.
                for (URL lang : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    read(lang).getAsJsonObject().entrySet().forEach(e -> out.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    private static JsonElement read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
