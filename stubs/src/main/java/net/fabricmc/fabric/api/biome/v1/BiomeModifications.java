// Stand-in for Fabric API's BiomeModifications: keeps the spawn entries added to the selected biomes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Spawns only pile up in a static list here, not in biomes.
 */
public final class BiomeModifications {
    private static final List<Spawn> SPAWNS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new Spawn(selector, category, type, weight, minGroupSize, maxGroupSize));
    }

    /** The spawn entries of one category in a biome. */
    public static List<Spawn> spawnsIn(BiomeSelectionContext biome, MobCategory category) {
        return SPAWNS.stream().filter(spawn -> spawn.category() == category && spawn.selector().test(biome)).toList();
    }

    public record Spawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
    }
}
