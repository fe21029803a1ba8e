// Stand-in host: the mod loader, which reads fabric.mod.json from the classpath and calls its entrypoints.
package standin.host;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
    private static final Set<String> STARTED = new HashSet<>();

    private Loader() {
    }

    static List<JsonObject> mods() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    static List<String> mixinConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            if (mod.has("mixins")) {
                // Each mixins entry must be a plain string here, while Fabric also accepts objects
                // naming a config and environment.
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    configs.add(config.getAsString());
                }
            }
        }
        return configs;
    }

    /** Calls every mod's "main" or "client" entrypoints, once. */
    public static synchronized void start(String entrypoint) throws Exception {
        if (!STARTED.add(entrypoint)) {
            return;
        }
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(entrypoint)) {
                continue;
            }
            // Entries are only class names with a no-argument constructor, while Fabric also
            // accepts adapter objects and member references.
            for (JsonElement className : entrypoints.getAsJsonArray(entrypoint)) {
                Object instance = Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
                if (instance instanceof ModInitializer initializer) {
                    initializer.onInitialize();
                } else {
                    ((ClientModInitializer) instance).onInitializeClient();
                }
            }
        }
    }
}
