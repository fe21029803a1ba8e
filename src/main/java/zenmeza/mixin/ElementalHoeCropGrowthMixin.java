/*
 * Runs after each crop random tick on the server. When ElementalToolHelper reports bonus rolls for
 * the position, each roll has a 65% chance to advance the crop one age stage, capped at the
 * maximum age. Any gain is written with a client update and shown with happy-villager particles.
 */
package zenmeza.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import zenmeza.item.ElementalToolHelper;

@Mixin(CropBlock.class)
public abstract class ElementalHoeCropGrowthMixin {
	private static final float SHARDBOUND_ELEMENTS_HOE_GROWTH_CHANCE = 0.65F;

	@Inject(method = "randomTick", at = @At("TAIL"))
	private void shardboundElements$accelerateElementalHoeCrops(
			BlockState state,
			ServerLevel level,
			BlockPos pos,
			RandomSource random,
			CallbackInfo ci
	) {
		CropBlock cropBlock = (CropBlock) (Object) this;
		// Reads the current state from the level instead of the state argument, because vanilla
		// growth earlier in this tick may already have aged the crop.
		int age = cropBlock.getAge(level.getBlockState(pos));
		int maxAge = cropBlock.getMaxAge();
		if (age >= maxAge) {
			return;
		}

		int bonusRolls = ElementalToolHelper.cropGrowthBonusRolls(level, pos);
		if (bonusRolls <= 0) {
			return;
		}

		int newAge = age;
		// For example, age 5 of max 7 with 3 rolls stops once newAge reaches 7, so at most 2
		// stages are added.
		for (int roll = 0; roll < bonusRolls && newAge < maxAge; roll++) {
			if (random.nextFloat() < SHARDBOUND_ELEMENTS_HOE_GROWTH_CHANCE) {
				newAge++;
			}
		}

		if (newAge > age) {
			// Only UPDATE_CLIENTS is passed, so neighbours are not sent a block update.
			level.setBlock(pos, cropBlock.getStateForAge(newAge), Block.UPDATE_CLIENTS);
			level.sendParticles(
					ParticleTypes.HAPPY_VILLAGER,
					pos.getX() + 0.5,
					pos.getY() + 0.65,
					pos.getZ() + 0.5,
					3,
					0.25,
					0.18,
					0.25,
					0.02
			);
		}
	}
}
