// Stand-in for Minecraft's FireBlock: fire burns away a flammable neighbour on a random roll.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {
    public void checkBurnOut(Level level, BlockPos pos, int chance, RandomSource random, int age) {
        BlockState state = level.getBlockState(pos);
        if (random.nextInt(chance) < burnOdds(state)) {
            // Always leaves air here, whereas Minecraft may put fire in its place unless it is
            // raining.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }

    private static int burnOdds(BlockState state) {
        if (state.getBlock() instanceof CropBlock || state.is(BlockTags.LEAVES)) {
            return 60;
        }
        return state.is(BlockTags.LOGS) ? 5 : 0;
    }
}
