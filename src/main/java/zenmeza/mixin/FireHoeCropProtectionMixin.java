/*
 * Hooks the start of FireBlock.checkBurnOut so that fire does not burn a crop block that
 * ElementalToolHelper reports as protected by a hoe. The call is cancelled before the vanilla burn
 * roll runs.
 */
package zenmeza.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import zenmeza.item.ElementalToolHelper;

@Mixin(FireBlock.class)
public abstract class FireHoeCropProtectionMixin {
	@Inject(method = "checkBurnOut", at = @At("HEAD"), cancellable = true)
	private void shardboundElements$keepCropsFromBurning(
			Level level,
			BlockPos pos,
			int chance,
			RandomSource random,
			int age,
			CallbackInfo ci
	) {
		// The crop check comes first, so the helper is consulted only for crop blocks, and every
		// other block burns as usual.
		if (level.getBlockState(pos).getBlock() instanceof CropBlock
				&& ElementalToolHelper.isCropFireProtectedByHoe(level, pos)) {
			ci.cancel();
		}
	}
}
