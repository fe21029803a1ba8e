// Stand-in for Minecraft's Block: its tags, its destroy time (negative when unbreakable), its default state and its item.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_CLIENTS = 2;

    private final float destroyTime;
    private final Set<TagKey<Block>> tags;
    private BlockState defaultState = new BlockState(this, Map.of());

    @SafeVarargs
    public Block(TagKey<Block>... tags) {
        this(1.0F, tags);
    }

    @SafeVarargs
    public Block(float destroyTime, TagKey<Block>... tags) {
        this.destroyTime = destroyTime;
        // Tags are fixed here; Minecraft loads block tags from data.
        this.tags = Set.of(tags);
    }

    public float destroyTime() {
        return destroyTime;
    }

    public Set<TagKey<Block>> tags() {
        return tags;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    protected void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public Item asItem() {
        return Items.byBlock(this);
    }

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /**
     * Drops sit at the exact block centre, without Minecraft's random offset, motion and
     * tile-drops game-rule check.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (!stack.isEmpty()) {
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack));
        }
    }
}
