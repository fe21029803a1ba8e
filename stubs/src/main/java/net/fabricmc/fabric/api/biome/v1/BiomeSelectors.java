// Stand-in for Fabric API's BiomeSelectors.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

public final class BiomeSelectors {
    private BiomeSelectors() {
    }

    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        // Compares only the dimension string; Fabric's checks whether the biome can generate in
        // the overworld.
        return context -> context.dimension().equals("minecraft:overworld");
    }
}
