// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public record BlockState(Block getBlock, Map<IntegerProperty, Integer> values) {
    public boolean is(Block block) {
        return getBlock == block;
    }

    public boolean is(TagKey<Block> tag) {
        return getBlock.tags().contains(tag);
    }

    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }

    public float getDestroySpeed(Level level, BlockPos pos) {
        return getBlock.destroyTime();
    }

    /**
     * A missing property throws NullPointerException here, Minecraft's IllegalArgumentException.
     */
    public int getValue(IntegerProperty property) {
        return values.get(property);
    }

    /**
     * Unchecked here; Minecraft rejects unknown properties and out-of-range values.
     */
    public BlockState setValue(IntegerProperty property, int value) {
        Map<IntegerProperty, Integer> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }
}
