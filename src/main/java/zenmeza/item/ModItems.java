/*
 * Builds and registers every custom item while the class initializes. Static fields create the
 * standalone items: the plain core, the omniweave armor set and the omni-elemental sword. The
 * static block then loops over each Element, ArmorPiece and ElementalToolType to register shards,
 * cores, blades, armor and tools, and fills the public lookup maps. Each item's Item.Properties id
 * and its registry key come from the same path string, so the two always agree. Declaration order
 * matters, because armor assets and materials must exist before any armor item is built. Calling
 * register() triggers that initialization and logs counts, and the forEach methods replay the
 * items in a fixed enum-driven order.
 */
package zenmeza.item;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

import zenmeza.ShardboundElements;
import zenmeza.element.Element;

/**
 * Central registry for every custom item, with lookup maps for the per-element variants.
 */
public final class ModItems {
    /**
     * The blade and omni-sword values are the damage and speed arguments given to
     * ToolMaterial.NETHERITE.applySwordProperties, so speed here is that call's modifier rather
     * than an absolute attack rate.
     */
    private static final float ELEMENTAL_BLADE_ATTACK_DAMAGE = 46.0F;
    private static final float ELEMENTAL_BLADE_ATTACK_SPEED = -2.2F;
    private static final float OMNI_ELEMENTAL_SWORD_ATTACK_DAMAGE = 96.0F;
    private static final float OMNI_ELEMENTAL_SWORD_ATTACK_SPEED = -2.0F;
    /**
     * Per-element tools get 6144 and the mixed tools and omni sword get 8192, while blades use a
     * literal 4096 in the static block instead of these constants.
     */
    private static final int ELEMENTAL_TOOL_DURABILITY = 6144;
    private static final int MIXED_ELEMENTAL_TOOL_DURABILITY = 8192;
    /**
     * Filled only in the static block, in Element declaration order, which LinkedHashMap preserves
     * for iteration.
     */
    public static final Map<Element, Item> SHARDS = new LinkedHashMap<>();
    public static final Map<Element, Item> CORES = new LinkedHashMap<>();
    public static final Map<Element, Item> WEAPONS = new LinkedHashMap<>();
    /**
     * The outer key is the tool type and the inner map holds one item per element, while
     * MIXED_TOOLS holds the single all-element item for each tool type.
     */
    public static final Map<ElementalToolType, Map<Element, Item>> TOOLS = new EnumMap<>(ElementalToolType.class);
    public static final Map<ElementalToolType, Item> MIXED_TOOLS = new EnumMap<>(ElementalToolType.class);
    /**
     * Each element maps to its own EnumMap with one item per ArmorPiece, so sets never share a
     * map.
     */
    public static final Map<Element, Map<ArmorPiece, Item>> ARMOR = new LinkedHashMap<>();
    /**
     * The omniweave material and each omniweave piece's Equippable component both reference this
     * key, so they point at the same equipment asset.
     */
    public static final ResourceKey<EquipmentAsset> OMNIWEAVE_ASSET = ResourceKey.create(
            EquipmentAssets.ROOT_ID,
            ModItems.id("omniweave")
    );
    /**
     * Only the tag key is created here; which items it contains is decided by data outside this
     * class.
     */
    private static final TagKey<Item> OMNIWEAVE_REPAIR = TagKey.create(
            Registries.ITEM,
            ModItems.id("omniweave_repair_materials")
    );
    private static final TagKey<Item> ELEMENTAL_ARMOR_REPAIR = TagKey.create(
            Registries.ITEM,
            ModItems.id("elemental_armor_repair_materials")
    );
    /**
     * Must stay above ELEMENTAL_ARMOR_MATERIALS, because static fields initialize top to bottom
     * and createElementalArmorMaterials reads this map; if the order were swapped, this field
     * would still be null and class initialization would fail with a NullPointerException.
     */
    private static final Map<Element, ResourceKey<EquipmentAsset>> ELEMENTAL_ARMOR_ASSETS = createElementalArmorAssets();
    private static final Map<Element, ArmorMaterial> ELEMENTAL_ARMOR_MATERIALS = createElementalArmorMaterials();
    /**
     * Arguments in order are base durability 80, the defense map, enchantability 30, equip sound,
     * toughness 12, knockback resistance 1.0, repair tag and asset. It must be declared before the
     * omniweave armor fields, since armorProperties reads it and would otherwise get null.
     */
    private static final ArmorMaterial OMNIWEAVE_MATERIAL = new ArmorMaterial(
            80,
            armorDefense(),
            30,
            SoundEvents.ARMOR_EQUIP_DIAMOND,
            12.0F,
            1.0F,
            OMNIWEAVE_REPAIR,
            OMNIWEAVE_ASSET
    );

    /**
     * A plain, non-fire-resistant item, unlike the per-element cores registered in the static
     * block.
     */
    public static final Item ELEMENTAL_CORE = register(
            "elemental_core",
            new Item(properties("elemental_core"))
    );

    public static final Item OMNIWEAVE_HELMET = register(
            "omniweave_helmet",
            new OmniweaveArmorItem(armorProperties("omniweave_helmet", ArmorType.HELMET))
    );
    public static final Item OMNIWEAVE_CHESTPLATE = register(
            "omniweave_chestplate",
            new OmniweaveArmorItem(armorProperties("omniweave_chestplate", ArmorType.CHESTPLATE))
    );
    public static final Item OMNIWEAVE_LEGGINGS = register(
            "omniweave_leggings",
            new OmniweaveArmorItem(armorProperties("omniweave_leggings", ArmorType.LEGGINGS))
    );
    public static final Item OMNIWEAVE_BOOTS = register(
            "omniweave_boots",
            new OmniweaveArmorItem(armorProperties("omniweave_boots", ArmorType.BOOTS))
    );
    /**
     * durability is called after applySwordProperties so that 8192 replaces whatever maximum
     * damage the sword properties set.
     */
    public static final Item OMNI_ELEMENTAL_SWORD = register(
            "omni_elemental_sword",
            new OmniElementalSwordItem(ToolMaterial.NETHERITE.applySwordProperties(
                            properties("omni_elemental_sword"),
                            OMNI_ELEMENTAL_SWORD_ATTACK_DAMAGE,
                            OMNI_ELEMENTAL_SWORD_ATTACK_SPEED
                    )
                    .durability(MIXED_ELEMENTAL_TOOL_DURABILITY)
                    .fireResistant())
    );

    static {
        // The path is the element id plus "_shard", so an element whose id() returns "ember"
        // registers "ember_shard".
        for (Element element : Element.values()) {
            SHARDS.put(
                    element,
                    register(element.id() + "_shard", new ElementalShardItem(
                            element,
                            properties(element.id() + "_shard")
                    ))
            );
        }

        for (Element element : Element.values()) {
            String path = element.id() + "_core";
            CORES.put(
                    element,
                    register(path, new Item(properties(path).fireResistant()))
            );
        }

        // Like the omni sword, the durability call comes after the sword properties are applied,
        // so the literal 4096 wins over the material's value.
        for (Element element : Element.values()) {
            String path = element.id() + "_blade";
            Item.Properties bladeProperties = ToolMaterial.NETHERITE.applySwordProperties(
                    properties(path),
                    ELEMENTAL_BLADE_ATTACK_DAMAGE,
                    ELEMENTAL_BLADE_ATTACK_SPEED
            ).durability(4096).fireResistant();
            WEAPONS.put(
                    element,
                    register(path, new ElementalWeaponItem(element, bladeProperties))
            );
        }

        // For each element the path joins the element id and the piece id with an underscore, and
        // a fresh EnumMap is built so each set is independent.
        for (Element element : Element.values()) {
            Map<ArmorPiece, Item> elementalArmor = new EnumMap<>(ArmorPiece.class);
            for (ArmorPiece piece : ArmorPiece.values()) {
                String path = element.id() + "_" + piece.id();
                elementalArmor.put(
                        piece,
                        register(path, new ElementalArmorItem(
                                element,
                                elementalArmorProperties(path, element, piece.armorType())
                        ))
                );
            }

            ARMOR.put(element, elementalArmor);
        }

        // For each tool type, one tool per element is registered first and then the all-element
        // variant under "mixed_elemental_" plus the tool id.
        for (ElementalToolType tool : ElementalToolType.values()) {
            Map<Element, Item> toolForms = new LinkedHashMap<>();
            for (Element element : Element.values()) {
                String path = element.id() + "_" + tool.id();
                Item.Properties properties = properties(path)
                        .durability(ELEMENTAL_TOOL_DURABILITY)
                        .fireResistant();
                toolForms.put(
                        element,
                        register(path, createElementalTool(tool, element, properties))
                );
            }

            TOOLS.put(tool, toolForms);

            String mixedPath = "mixed_elemental_" + tool.id();
            Item.Properties mixedProperties = properties(mixedPath)
                    .durability(MIXED_ELEMENTAL_TOOL_DURABILITY)
                    .fireResistant();
            MIXED_TOOLS.put(
                    tool,
                    register(mixedPath, createMixedElementalTool(tool, mixedProperties))
            );
        }
    }

    /**
     * Prevents instantiation, since everything here is static.
     */
    private ModItems() {
    }

    /**
     * The body only logs. The actual registration runs during class initialization, which the
     * first call to any static member such as this one triggers, so this should be called once
     * during startup.
     */
    public static void register() {
        // armorCount covers only elemental armor and toolCount only per-element tools, so
        // omniweave pieces are never included in any count and mixed tools appear only through
        // MIXED_TOOLS.size().
        ShardboundElements.LOGGER.info("Registered {} shards, {} elemental cores, {} elemental armor pieces, {} elemental weapons, {} elemental tools, {} mixed elemental tools, and the omni-elemental sword", SHARDS.size(), CORES.size(), armorCount(), WEAPONS.size(), toolCount(), MIXED_TOOLS.size());
    }

    /**
     * Emits the omniweave set first, then each element's set in enum order, each as helmet,
     * chestplate, leggings, boots. ARMOR.get is never null here because the static block added an
     * entry for every Element.
     */
    public static void forEachArmorItem(Consumer<Item> consumer) {
        addArmorSet(consumer, OMNIWEAVE_HELMET, OMNIWEAVE_CHESTPLATE, OMNIWEAVE_LEGGINGS, OMNIWEAVE_BOOTS);
        for (Element element : Element.values()) {
            Map<ArmorPiece, Item> pieces = ARMOR.get(element);
            addArmorSet(
                    consumer,
                    pieces.get(ArmorPiece.HELMET),
                    pieces.get(ArmorPiece.CHESTPLATE),
                    pieces.get(ArmorPiece.LEGGINGS),
                    pieces.get(ArmorPiece.BOOTS)
            );
        }
    }

    /**
     * Emits the per-element blades in enum order, then the omni sword last.
     */
    public static void forEachWeaponItem(Consumer<Item> consumer) {
        for (Element element : Element.values()) {
            consumer.accept(WEAPONS.get(element));
        }
        consumer.accept(OMNI_ELEMENTAL_SWORD);
    }

    /**
     * For each tool type it emits the element forms in enum order, followed by that type's mixed
     * tool.
     */
    public static void forEachToolItem(Consumer<Item> consumer) {
        for (ElementalToolType tool : ElementalToolType.values()) {
            Map<Element, Item> toolForms = TOOLS.get(tool);
            for (Element element : Element.values()) {
                consumer.accept(toolForms.get(element));
            }
            consumer.accept(MIXED_TOOLS.get(tool));
        }
    }

    /**
     * Fixes the slot order for every armor set passed to the consumer.
     */
    private static void addArmorSet(
            Consumer<Item> consumer,
            Item helmet,
            Item chestplate,
            Item leggings,
            Item boots
    ) {
        consumer.accept(helmet);
        consumer.accept(chestplate);
        consumer.accept(leggings);
        consumer.accept(boots);
    }

    /**
     * Every identifier in this class, including items, tags and equipment assets, is placed under
     * the mod's namespace.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ShardboundElements.MOD_ID, path);
    }

    private static ResourceKey<Item> itemKey(String path) {
        return ResourceKey.create(Registries.ITEM, id(path));
    }

    /**
     * Gives the properties the item key built from the path, the same key register later uses for
     * that path, so callers must pass identical paths to both.
     */
    private static Item.Properties properties(String path) {
        return new Item.Properties().setId(itemKey(path));
    }

    /**
     * EQUIPPABLE is set explicitly with the omniweave asset, and durability scales the same base
     * 80 as OMNIWEAVE_MATERIAL by the armor type's per-slot multiplier.
     */
    private static Item.Properties armorProperties(String path, ArmorType armorType) {
        return properties(path)
                .humanoidArmor(OMNIWEAVE_MATERIAL, armorType)
                .component(DataComponents.EQUIPPABLE, equippable(armorType, OMNIWEAVE_ASSET))
                .durability(armorType.getDurability(80))
                .fireResistant();
    }

    /**
     * Same shape as armorProperties, but the material and asset are looked up per element and the
     * durability base is 72, matching the elemental materials.
     */
    private static Item.Properties elementalArmorProperties(String path, Element element, ArmorType armorType) {
        return properties(path)
                .humanoidArmor(ELEMENTAL_ARMOR_MATERIALS.get(element), armorType)
                .component(DataComponents.EQUIPPABLE, equippable(armorType, ELEMENTAL_ARMOR_ASSETS.get(element)))
                .durability(armorType.getDurability(72))
                .fireResistant();
    }

    /**
     * Only the slot and asset are set; every other Equippable option keeps the builder's default.
     */
    private static Equippable equippable(
            ArmorType armorType,
            ResourceKey<EquipmentAsset> asset
    ) {
        return Equippable.builder(slotFor(armorType))
                .setAsset(asset)
                .build();
    }

    /**
     * The switch expression has to cover every ArmorType constant to compile, which is why BODY is
     * mapped even though only the four humanoid types reach it here.
     */
    private static EquipmentSlot slotFor(ArmorType armorType) {
        return switch (armorType) {
            case HELMET -> EquipmentSlot.HEAD;
            case CHESTPLATE -> EquipmentSlot.CHEST;
            case LEGGINGS -> EquipmentSlot.LEGS;
            case BOOTS -> EquipmentSlot.FEET;
            case BODY -> EquipmentSlot.BODY;
        };
    }

    /**
     * Returns the registered item, so fields and maps hold exactly the instance stored in the
     * registry.
     */
    private static Item register(String path, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, itemKey(path), item);
    }

    /**
     * The pickaxe branch applies NETHERITE tool properties, with its mineable tag and a final
     * argument of zero, onto the properties itself. The axe, shovel and hoe branches instead pass
     * the material, damage and speed to their constructors along with the unchanged properties.
     */
    private static Item createElementalTool(
            ElementalToolType tool,
            Element element,
            Item.Properties properties
    ) {
        return switch (tool) {
            case PICKAXE -> new ElementalPickaxeItem(
                    element,
                    ToolMaterial.NETHERITE.applyToolProperties(
                            properties,
                            tool.mineableTag(),
                            tool.attackDamage(),
                            tool.attackSpeed(),
                            0.0F
                    )
            );
            case AXE -> new ElementalAxeItem(
                    element,
                    ToolMaterial.NETHERITE,
                    tool.attackDamage(),
                    tool.attackSpeed(),
                    properties
            );
            case SHOVEL -> new ElementalShovelItem(
                    element,
                    ToolMaterial.NETHERITE,
                    tool.attackDamage(),
                    tool.attackSpeed(),
                    properties
            );
            case HOE -> new ElementalHoeItem(
                    element,
                    ToolMaterial.NETHERITE,
                    tool.attackDamage(),
                    tool.attackSpeed(),
                    properties
            );
        };
    }

    /**
     * Builds the same four tool kinds as createElementalTool, but hands each one every Element
     * instead of one. Damage is raised by a flat 10, so a tool type whose attackDamage() is 5.0
     * gets 15.0, while speed is unchanged.
     */
    private static Item createMixedElementalTool(
            ElementalToolType tool,
            Item.Properties properties
    ) {
        // Element.values() returns a new array on each call, so each mixed tool receives its own
        // copy.
        Element[] elements = Element.values();
        float attackDamage = tool.attackDamage() + 10.0F;
        float attackSpeed = tool.attackSpeed();

        return switch (tool) {
            case PICKAXE -> new ElementalPickaxeItem(
                    elements,
                    ToolMaterial.NETHERITE.applyToolProperties(
                            properties,
                            tool.mineableTag(),
                            attackDamage,
                            attackSpeed,
                            0.0F
                    )
            );
            case AXE -> new ElementalAxeItem(
                    elements,
                    ToolMaterial.NETHERITE,
                    attackDamage,
                    attackSpeed,
                    properties
            );
            case SHOVEL -> new ElementalShovelItem(
                    elements,
                    ToolMaterial.NETHERITE,
                    attackDamage,
                    attackSpeed,
                    properties
            );
            case HOE -> new ElementalHoeItem(
                    elements,
                    ToolMaterial.NETHERITE,
                    attackDamage,
                    attackSpeed,
                    properties
            );
        };
    }

    /**
     * Sums the inner map sizes, so E elements across T tool types give E times T; the mixed tools
     * are not included.
     */
    private static int toolCount() {
        int count = 0;
        for (Map<Element, Item> toolForms : TOOLS.values()) {
            count += toolForms.size();
        }

        return count;
    }

    /**
     * Sums the pieces per element; the omniweave set is not counted.
     */
    private static int armorCount() {
        int count = 0;
        for (Map<ArmorPiece, Item> pieces : ARMOR.values()) {
            count += pieces.size();
        }

        return count;
    }

    /**
     * Each element gets an asset key whose path is its id plus "_armor", for example
     * "ember_armor".
     */
    private static Map<Element, ResourceKey<EquipmentAsset>> createElementalArmorAssets() {
        Map<Element, ResourceKey<EquipmentAsset>> assets = new EnumMap<>(Element.class);
        for (Element element : Element.values()) {
            assets.put(
                    element,
                    ResourceKey.create(EquipmentAssets.ROOT_ID, ModItems.id(element.id() + "_armor"))
            );
        }

        return assets;
    }

    /**
     * Every element shares the stats (durability 72, enchantability 28, toughness 10, knockback
     * resistance 0.75) and the repair tag, and differs only in asset key, read from
     * ELEMENTAL_ARMOR_ASSETS, which must already be initialized.
     */
    private static Map<Element, ArmorMaterial> createElementalArmorMaterials() {
        Map<Element, ArmorMaterial> materials = new EnumMap<>(Element.class);
        for (Element element : Element.values()) {
            materials.put(
                    element,
                    new ArmorMaterial(
                            72,
                            armorDefense(),
                            28,
                            SoundEvents.ARMOR_EQUIP_NETHERITE,
                            10.0F,
                            0.75F,
                            ELEMENTAL_ARMOR_REPAIR,
                            ELEMENTAL_ARMOR_ASSETS.get(element)
                    )
            );
        }

        return materials;
    }

    /**
     * Returns a new map on each call, so the omniweave and elemental materials never share one
     * instance. A full set totals 12+24+20+12 = 68 defense, and BODY has no entry.
     */
    private static Map<ArmorType, Integer> armorDefense() {
        EnumMap<ArmorType, Integer> defense = new EnumMap<>(ArmorType.class);
        defense.put(ArmorType.HELMET, 12);
        defense.put(ArmorType.CHESTPLATE, 24);
        defense.put(ArmorType.LEGGINGS, 20);
        defense.put(ArmorType.BOOTS, 12);
        return defense;
    }
}
