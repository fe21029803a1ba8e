/*
 * At the start of each server tick of a dropped item, a poisonous potato stack lying where
 * ElementalToolHelper reports prevention is replaced by plain potatoes of the same count.
 */
package zenmeza.mixin;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import zenmeza.item.ElementalToolHelper;

@Mixin(ItemEntity.class)
public abstract class PoisonHoePotatoDropMixin {
	@Shadow
	public abstract ItemStack getItem();

	@Shadow
	public abstract void setItem(ItemStack newStack);

	@Inject(method = "tick", at = @At("HEAD"))
	private void shardboundElements$preventPoisonPotatoDrops(CallbackInfo ci) {
		ItemEntity itemEntity = (ItemEntity) (Object) this;
		Level level = itemEntity.level();
		// The swap is done only on the server; the client just receives the changed item.
		if (level.isClientSide()) {
			return;
		}

		ItemStack stack = getItem();
		if (stack.getItem() == Items.POISONOUS_POTATO
				&& ElementalToolHelper.isPoisonPotatoPreventedByHoe(level, itemEntity.blockPosition())) {
			// The new stack keeps the count but not any components of the original stack.
			setItem(new ItemStack(Items.POTATO, stack.getCount()));
		}
	}
}
