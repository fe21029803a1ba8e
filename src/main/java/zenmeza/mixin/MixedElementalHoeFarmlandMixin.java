/*
 * Two hooks on farmland. On each random tick, misted farmland emits cloud particles about one tick
 * in three. Farmland the helper reports as watered is raised to full moisture and its vanilla tick
 * is cancelled, so that tick can neither dry it nor revert it to dirt. Separately, every
 * turnToDirt call on protected farmland, trampling included, is cancelled before it changes
 * anything.
 */
package zenmeza.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import zenmeza.item.ElementalToolHelper;

@Mixin(FarmlandBlock.class)
public abstract class MixedElementalHoeFarmlandMixin {
	private static final int SHARDBOUND_ELEMENTS_MAX_FARMLAND_MOISTURE = 7;

	@Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
	private void shardboundElements$keepFarmlandMoist(
			BlockState state,
			ServerLevel level,
			BlockPos pos,
			RandomSource random,
			CallbackInfo ci
	) {
		// The particles are independent of watering, so farmland that is misted but not watered
		// still runs the vanilla tick.
		if (ElementalToolHelper.isFarmlandMistedByHoe(level, pos) && random.nextInt(3) == 0) {
			level.sendParticles(
					ParticleTypes.CLOUD,
					pos.getX() + 0.5,
					pos.getY() + 1.05,
					pos.getZ() + 0.5,
					5,
					0.35,
					0.08,
					0.35,
					0.01
			);
		}

		if (!ElementalToolHelper.isFarmlandWateredByHoe(level, pos)) {
			return;
		}

		if (state.getValue(FarmlandBlock.MOISTURE) < SHARDBOUND_ELEMENTS_MAX_FARMLAND_MOISTURE) {
			level.setBlock(pos, state.setValue(FarmlandBlock.MOISTURE, SHARDBOUND_ELEMENTS_MAX_FARMLAND_MOISTURE), Block.UPDATE_CLIENTS);
		}
		// Cancels even when moisture is already 7, so watered farmland never runs the vanilla
		// tick.
		ci.cancel();
	}

	@Inject(method = "turnToDirt", at = @At("HEAD"), cancellable = true)
	private static void shardboundElements$stopProtectedFarmlandTrampling(
			Entity sourceEntity,
			BlockState state,
			Level level,
			BlockPos pos,
			CallbackInfo ci
	) {
		// Only the level and position are checked, and the entity is ignored, so the protection
		// holds whatever caused the conversion.
		if (ElementalToolHelper.isFarmlandProtectedByHoe(level, pos)) {
			ci.cancel();
		}
	}
}
