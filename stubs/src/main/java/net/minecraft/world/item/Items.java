// Stand-in for Minecraft's Items: the items the mod names, block items, and a few for the creative tabs.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    public static final Item AIR = block("air", Blocks.AIR);
    public static final Item STONE = block("stone", Blocks.STONE);
    public static final Item OAK_LOG = block("oak_log", Blocks.OAK_LOG);
    public static final Item OAK_LEAVES = block("oak_leaves", Blocks.OAK_LEAVES);
    public static final Item WHITE_WOOL = block("white_wool", Blocks.WHITE_WOOL);
    public static final Item COBWEB = block("cobweb", Blocks.COBWEB);
    public static final Item POTION = item("potion");
    public static final Item ARROW = item("arrow");
    public static final Item TIPPED_ARROW = item("tipped_arrow");
    public static final Item CHARCOAL = item("charcoal");
    public static final Item POTATO = item("potato");
    public static final Item POISONOUS_POTATO = item("poisonous_potato");
    public static final Item BREAD = item("bread");
    public static final Item DIAMOND_SWORD = item("diamond_sword");
    public static final Item DIAMOND_HELMET = item("diamond_helmet");
    public static final Item DIAMOND_PICKAXE = item("diamond_pickaxe");

    private Items() {
    }

    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, AIR);
    }

    private static Item item(String path) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
        // Every item is a plain Item with only its id set, not Minecraft's BlockItem for blocks,
        // and without the stack sizes, tool, armour or food components Minecraft gives.
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }

    private static Item block(String path, Block block) {
        Item item = item(path);
        BY_BLOCK.put(block, item);
        return item;
    }
}
