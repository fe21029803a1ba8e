// Stand-in for Minecraft's Blocks: the blocks the mod names and a few to test with, with their tags.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public final class Blocks {
    /**
     * Destroy times are 1 here except bedrock and barrier at -1; Minecraft's differ, such as stone
     * 1.5 and obsidian 50.
     */
    public static final Block AIR = new Block();
    public static final Block STONE = new Block(BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block BEDROCK = new Block(-1.0F);
    public static final Block BARRIER = new Block(-1.0F);
    public static final Block OBSIDIAN = new Block(BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block CRYING_OBSIDIAN = new Block(BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block ICE = new Block(BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block SNOW_BLOCK = new Block(BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block GLOWSTONE = new Block();
    public static final Block COBWEB = new Block();
    public static final Block WHITE_WOOL = new Block();
    /**
     * Water here is a plain Block with no fluid.
     */
    public static final Block WATER = new Block();
    public static final Block FIRE = new FireBlock();
    public static final Block GRASS_BLOCK = new Block(BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block DIRT = new Block(BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block COARSE_DIRT = new Block(BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block ROOTED_DIRT = new Block(BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block SAND = new Block(BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block RED_SAND = new Block(BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block GRAVEL = new Block(BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block CLAY = new Block(BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block OAK_LOG = new Block(BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block OAK_LEAVES = new Block(BlockTags.LEAVES, BlockTags.MINEABLE_WITH_HOE);
    public static final Block FARMLAND = new FarmlandBlock();
    public static final Block WHEAT = new CropBlock();
    public static final Block POTATOES = new CropBlock();

    private Blocks() {
    }
}
