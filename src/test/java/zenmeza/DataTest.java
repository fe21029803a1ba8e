/*
 * Checks the mod's bundled data files against the live item registry once the server has started.
 * A single test walks every registered item in the mod's namespace. For each one it loads the
 * recipe JSON named after the item and looks it up in the English language file. It also checks
 * every quoted mod-namespaced reference found in the recipe text against the registry, and the two
 * repair-material tags get the same reference check. All resource loading and JSON parsing go
 * through read, which fails the test when a file is absent.
 */
package zenmeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

import standin.host.Server;

class DataTest {
    private static final String DATA = "/data/" + ShardboundElements.MOD_ID + "/";
    /**
     * Group 1 captures the path. Only lowercase letters and underscores are accepted, so a path
     * containing digits or a slash is not matched and goes unchecked. A tag reference such as
     * "#namespace:path" is also skipped, because the # sits between the quote and the namespace.
     */
    private static final Pattern MOD_ID = Pattern.compile("\"" + ShardboundElements.MOD_ID + ":([a-z_]+)\"");

    private static JsonObject read(String path) throws Exception {
        try (InputStream in = DataTest.class.getResourceAsStream(path)) {
            assertNotNull(in, path);
            // Passing the path as the assertion message names the missing file. getAsJsonObject
            // fails if the top level is not a JSON object, and try-with-resources closes the
            // stream.
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void assertRegisteredModItems(String json) {
        Matcher matcher = MOD_ID.matcher(json);
        // Scans the raw JSON text rather than known fields, so a reference anywhere in the
        // document is checked. The full quoted match becomes the failure message.
        while (matcher.find()) {
            assertNotNull(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(ShardboundElements.MOD_ID, matcher.group(1))), matcher.group());
        }
    }

    @Test
    void everyItemHasARecipeNameAndTheRepairTagsNameRegisteredItems() throws Exception {
        Server.start();
        JsonObject names = read("/assets/" + ShardboundElements.MOD_ID + "/lang/en_us.json");
        int items = 0;
        for (Map.Entry<Identifier, Item> entry : BuiltInRegistries.ITEM.entries().entrySet()) {
            String path = entry.getKey().getPath();
            // Items from other namespaces are skipped, so the items counter covers only the mod's
            // own entries.
            if (!entry.getKey().getNamespace().equals(ShardboundElements.MOD_ID)) {
                continue;
            }
            items++;
            JsonObject recipe = read(DATA + "recipe/" + path + ".json");
            // The recipe file is looked up by the item's path, and its result id must equal the
            // item's full identifier. A recipe that yields a different item therefore fails here.
            assertEquals(entry.getKey().toString(), recipe.getAsJsonObject("result").get("id").getAsString());
            assertRegisteredModItems(recipe.toString());
            assertTrue(names.has("item." + ShardboundElements.MOD_ID + "." + path), path);
        }
        // The mod must register exactly 109 items, so adding or removing an item requires changing
        // this number.
        assertEquals(109, items);
        // Each tag file must list at least one value and may reference only registered mod items.
        for (String tag : new String[] {"omniweave_repair_materials", "elemental_armor_repair_materials"}) {
            JsonObject values = read(DATA + "tags/item/" + tag + ".json");
            assertTrue(values.getAsJsonArray("values").size() > 0);
            assertRegisteredModItems(values.toString());
        }
    }
}
