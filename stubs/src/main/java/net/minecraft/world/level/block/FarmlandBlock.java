// Stand-in for Minecraft's FarmlandBlock: it dries out without water nearby and turns to dirt when trampled.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FarmlandBlock extends Block {
    public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, 7);

    public FarmlandBlock() {
        super(BlockTags.MINEABLE_WITH_SHOVEL);
        registerDefaultState(defaultBlockState().setValue(MOISTURE, 0));
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int moisture = state.getValue(MOISTURE);
        if (isNearWater(level, pos)) {
            level.setBlock(pos, state.setValue(MOISTURE, 7), UPDATE_CLIENTS);
        } else if (moisture > 0) {
            level.setBlock(pos, state.setValue(MOISTURE, moisture - 1), UPDATE_CLIENTS);
        }
    }

    public static void turnToDirt(Entity entity, BlockState state, Level level, BlockPos pos) {
        // The entity is ignored here, whereas Minecraft also pushes entities standing on the block
        // upward.
        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
    }

    private static boolean isNearWater(Level level, BlockPos pos) {
        for (BlockPos near : BlockPos.betweenClosed(pos.offset(-4, 0, -4), pos.offset(4, 1, 4))) {
            if (level.getBlockState(near).is(Blocks.WATER)) {
                return true;
            }
        }
        return false;
    }
}
