// Stand-in for Minecraft's Language: en_us.json of every loaded mod, read from the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.ModList;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> loaded = new HashMap<>();
    private final Map<String, Boolean> namespaces = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    public synchronized String get(String key) {
        for (String namespace : ModList.get().ids()) {
            namespaces.computeIfAbsent(namespace, this::load);
        }
        // A key found in no loaded file gives null here, unlike Minecraft's Language, whose lookup
        // falls back to the key itself.
        return loaded.get(key);
    }

    private boolean load(String namespace) {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // Only en_us.json is read, whatever language is selected; Minecraft loads the chosen
            // language over en_us from resource packs.
            for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    Map<String, String> entries = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
                    loaded.putAll(entries);
                }
            }
            return true;
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
