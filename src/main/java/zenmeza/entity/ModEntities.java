/*
 * Builds one entity type for each pair of element and family while the class initialises, and keys
 * each by a path made from the element id, "_" and the family id. The registry writes run in the
 * static block, so they happen on the first access to this class. register() then walks the filled
 * map and adds default attributes and overworld monster spawns for each type. familyFromId
 * recovers the family from a path's suffix, and both register() and familyForId use it.
 */
package zenmeza.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;

import zenmeza.ShardboundElements;
import zenmeza.element.Element;

public final class ModEntities {
    /**
     * Insertion-ordered map from registry path to entity type. It is filled one element at a time,
     * with families in declared order, so nine elements and five families give 45 entries.
     */
    public static final Map<String, EntityType<? extends Mob>> ELEMENTAL_MOBS = new LinkedHashMap<>();

    static {
        for (Element element : Element.values()) {
            for (ElementalMobFamily family : ElementalMobFamily.values()) {
                registerElementalMob(element, family);
            }
        }
    }

    private ModEntities() {
    }

    /**
     * Attributes, spawn weight and group sizes all come from the family, so every element within a
     * family shares them; only the entity type differs between entries.
     */
    public static void register() {
        for (var entry : ELEMENTAL_MOBS.entrySet()) {
            ElementalMobFamily family = familyFromId(entry.getKey());
            FabricDefaultAttributeRegistry.register(entry.getValue(), family.attributes());
            BiomeModifications.addSpawn(
                BiomeSelectors.foundInOverworld(),
                MobCategory.MONSTER,
                entry.getValue(),
                family.spawnWeight(),
                family.minGroupSize(),
                family.maxGroupSize()
            );
        }

        ShardboundElements.LOGGER.info("Registered {} elemental hostile mob variants", ELEMENTAL_MOBS.size());
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ShardboundElements.MOD_ID, path);
    }

    public static String elementalMobId(Element element, ElementalMobFamily family) {
        return element.id() + "_" + family.id();
    }

    public static ElementalMobFamily familyForId(String entityId) {
        return familyFromId(entityId);
    }

    /**
     * Returns null for a pair that is not in the map.
     */
    public static EntityType<? extends Mob> get(Element element, ElementalMobFamily family) {
        return ELEMENTAL_MOBS.get(elementalMobId(element, family));
    }
    private static void registerElementalMob(Element element, ElementalMobFamily family) {
        String path = elementalMobId(element, family);
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, id(path));
        // A switch expression over an enum must cover every constant, so a new family needs a case
        // here. Each factory lambda captures element, so every mob spawned from a type gets the
        // same fixed element.
        EntityType<? extends Mob> entityType = switch (family) {
            case ZOMBIE -> Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                key,
                EntityType.Builder.<ElementalZombie>of((type, level) -> new ElementalZombie(type, level, element), MobCategory.MONSTER)
                    .sized(family.width(), family.height())
                    .build(key)
            );
            case CREEPER -> Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                key,
                EntityType.Builder.<ElementalCreeper>of((type, level) -> new ElementalCreeper(type, level, element), MobCategory.MONSTER)
                    .sized(family.width(), family.height())
                    .build(key)
            );
            case ENDERMAN -> Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                key,
                EntityType.Builder.<ElementalEnderman>of((type, level) -> new ElementalEnderman(type, level, element), MobCategory.MONSTER)
                    .sized(family.width(), family.height())
                    .build(key)
            );
            case SPIDER -> Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                key,
                EntityType.Builder.<ElementalSpider>of((type, level) -> new ElementalSpider(type, level, element), MobCategory.MONSTER)
                    .sized(family.width(), family.height())
                    .build(key)
            );
            case SKELETON -> Registry.register(
                BuiltInRegistries.ENTITY_TYPE,
                key,
                EntityType.Builder.<ElementalSkeleton>of((type, level) -> new ElementalSkeleton(type, level, element), MobCategory.MONSTER)
                    .sized(family.width(), family.height())
                    .build(key)
            );
        };
        // The path is the key that register(), get and familyFromId all work from.
        ELEMENTAL_MOBS.put(path, entityType);
    }

    private static ElementalMobFamily familyFromId(String entityId) {
        for (ElementalMobFamily family : ElementalMobFamily.values()) {
            // Matches "_" followed by the family id at the end of the path, so any path built by
            // elementalMobId resolves to its family. The first family in declared order that
            // matches wins, and a path matching none throws.
            if (entityId.endsWith("_" + family.id())) {
                return family;
            }
        }

        throw new IllegalArgumentException("Unknown elemental mob family for " + entityId);
    }
}
