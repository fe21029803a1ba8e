/*
 * Intercepts damage to players at the start of hurtServer and of causeFallDamage. A hit is refused
 * when held elemental gear covers its type, or when a full Omniweave or elemental armour set is
 * worn and the hit is fire, explosion or fall. A refused hit returns false and also clears fire,
 * lost air, freezing and the listed effects. Fall damage is cancelled directly by the same
 * full-set test.
 */
package zenmeza.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import zenmeza.item.ElementalArmorItem;
import zenmeza.item.OmniweaveArmorItem;
import zenmeza.item.WeaponSafety;

@Mixin(LivingEntity.class)
public abstract class OmniweaveProtectionMixin {
	@Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
	private void shardboundElements$blockOmniweaveProtectedDamage(
			ServerLevel level,
			DamageSource source,
			float damage,
			CallbackInfoReturnable<Boolean> cir
	) {
		LivingEntity self = (LivingEntity) (Object) this;
		// Setting the return value cancels the rest of hurtServer, so this call deals no damage.
		if (self instanceof Player player && shouldBlockDamageFromShardboundProtection(player, source)) {
			WeaponSafety.cleanseHarmfulElementalEffects(player);
			cir.setReturnValue(false);
		}
	}

	private static boolean shouldBlockDamageFromShardboundProtection(Player player, DamageSource source) {
		// Held gear is checked first because it needs no armour set.
		if (WeaponSafety.shouldBlockElementalItemDamage(player, source)) {
			return true;
		}

		if (!(OmniweaveArmorItem.hasFullSet(player) || ElementalArmorItem.hasAnyFullSet(player))) {
			return false;
		}

		if (source.is(DamageTypeTags.IS_FIRE)
				|| source.is(DamageTypeTags.IS_EXPLOSION)
				|| source.is(DamageTypeTags.IS_FALL)) {
			// Clears the stored fall height so a later landing does not deal damage for it.
			player.fallDistance = 0.0D;
			return true;
		}

		return false;
	}

	@Inject(method = "causeFallDamage", at = @At("HEAD"), cancellable = true)
	private void shardboundElements$blockOmniweaveFallDamage(
			double fallDistance,
			float damageModifier,
			DamageSource damageSource,
			CallbackInfoReturnable<Boolean> cir
	) {
		LivingEntity self = (LivingEntity) (Object) this;
		if (self instanceof Player player
				&& (OmniweaveArmorItem.hasFullSet(player) || ElementalArmorItem.hasAnyFullSet(player))) {
			// Same reset as in the hurt hook, so the accumulated height cannot cause damage on a
			// later landing.
			player.fallDistance = 0.0D;
			cir.setReturnValue(false);
		}
	}
}
