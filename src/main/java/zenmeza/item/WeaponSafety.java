/*
 * Static checks and side effects for elemental held gear. It decides which entities elemental
 * weapon powers may affect, recognises the mod's tools and weapons by item identity against the
 * ModItems tables, and decides which damage a player holding one is spared. Pet detection first
 * trusts TamableAnimal, then falls back to reflection, so other entities exposing isTame, isTamed
 * or getOwnerUUID also count as pets. The damage hook in OmniweaveProtectionMixin calls
 * shouldBlockElementalItemDamage and, when it refuses the hit, cleanseHarmfulElementalEffects.
 */
package zenmeza.item;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import zenmeza.entity.ElementalMob;

public final class WeaponSafety {
	private WeaponSafety() {
	}

	/**
	 * The target must be a living entity that is still alive and is neither a player nor a tamed
	 * pet; null and non-living entities fail the first test.
	 */
	public static boolean isValidWeaponPowerTarget(Entity target) {
		return target instanceof LivingEntity livingEntity
				&& livingEntity.isAlive()
				&& !isImmuneToWeaponPowers(target);
	}

	public static boolean isImmuneToWeaponPowers(Entity target) {
		return target instanceof Player || isTamedPet(target);
	}

	/**
	 * Empty stacks are rejected first. Membership is by item identity: the omni sword, then the
	 * weapon and mixed-tool maps, then every per-element map nested inside TOOLS, which needs the
	 * stream scan.
	 */
	public static boolean isElementalToolOrWeapon(ItemStack stack) {
		if (stack.isEmpty()) {
			return false;
		}

		Item item = stack.getItem();
		return item == ModItems.OMNI_ELEMENTAL_SWORD
				|| ModItems.WEAPONS.containsValue(item)
				|| ModItems.MIXED_TOOLS.containsValue(item)
				|| ModItems.TOOLS.values().stream().anyMatch(toolsByElement -> toolsByElement.containsValue(item));
	}

	public static boolean isUsingElementalToolOrWeapon(Player player) {
		return isElementalToolOrWeapon(player.getMainHandItem())
				|| isElementalToolOrWeapon(player.getOffhandItem());
	}

	/**
	 * Only the two hand slots count, so a matching stack in an armour slot still returns false.
	 */
	public static boolean isHeldElementalToolOrWeapon(EquipmentSlot slot, ItemStack stack) {
		return (slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND)
				&& isElementalToolOrWeapon(stack);
	}

	/**
	 * Damage is blocked only when elemental gear is in either hand, the causing entity is not both
	 * an ElementalMob and a Monster, and the type is fire, explosion, lightning, drowning,
	 * freezing or magic. For example, lava still burns a player with no elemental gear in hand,
	 * while fire caused by a hostile elemental mob still hurts even with gear in hand.
	 */
	public static boolean shouldBlockElementalItemDamage(Player player, DamageSource source) {
		return isUsingElementalToolOrWeapon(player)
				&& !isHostileElementalMob(source.getEntity())
				&& (source.is(DamageTypeTags.IS_FIRE)
				|| source.is(DamageTypeTags.IS_EXPLOSION)
				|| source.is(DamageTypeTags.IS_LIGHTNING)
				|| source.is(DamageTypes.DROWN)
				|| source.is(DamageTypes.FREEZE)
				|| source.is(DamageTypes.MAGIC));
	}

	public static void cleanseHarmfulElementalEffectsIfPlayer(LivingEntity entity) {
		if (entity instanceof Player player) {
			cleanseHarmfulElementalEffects(player);
		}
	}

	public static void cleanseHarmfulElementalEffects(Player player) {
		player.clearFire();
		// Refills air to 300, the full bar, so an ongoing drowning stops at once.
		player.setAirSupply(300);
		player.setTicksFrozen(0);

		player.removeEffect(MobEffects.POISON);
		player.removeEffect(MobEffects.SLOWNESS);
		player.removeEffect(MobEffects.LEVITATION);
		player.removeEffect(MobEffects.BLINDNESS);
		player.removeEffect(MobEffects.DARKNESS);
		player.removeEffect(MobEffects.WEAKNESS);
	}

	private static boolean isTamedPet(Entity target) {
		if (target instanceof TamableAnimal tamableAnimal && tamableAnimal.isTame()) {
			return true;
		}

		// The reflective fallback uses getMethod, which finds only public no-argument methods;
		// anything else counts as not tamed.
		return hasTrueBooleanMethod(target, "isTame")
				|| hasTrueBooleanMethod(target, "isTamed")
				|| hasOwnerUuid(target);
	}

	private static boolean isHostileElementalMob(Entity target) {
		return target instanceof ElementalMob && target instanceof Monster;
	}

	private static boolean hasTrueBooleanMethod(Entity target, String methodName) {
		try {
			Method method = target.getClass().getMethod(methodName);
			// A result other than Boolean true, including null, yields false, and a reflective
			// failure yields false instead of propagating.
			return method.invoke(target) instanceof Boolean value && value;
		} catch (ReflectiveOperationException ignored) {
			return false;
		}
	}

	private static boolean hasOwnerUuid(Entity target) {
		try {
			// Any non-null UUID owner counts as tamed; a null owner fails the instanceof test.
			Method method = target.getClass().getMethod("getOwnerUUID");
			return method.invoke(target) instanceof UUID;
		} catch (ReflectiveOperationException ignored) {
			return false;
		}
	}
}
