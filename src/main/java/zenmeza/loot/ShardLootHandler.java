/*
 * Adds elemental shards to loot in two ways: a death listener that drops shards from mobs, and a
 * loot-table modifier that appends a shard pool to built-in chest tables. Each call to register
 * adds both listeners again, so repeated calls would repeat drops and chest pools. Elemental mobs
 * drop 2 to 4 shards of their own element whoever kills them. Other mobs drop one random shard
 * only when a server player kills them and a chance roll passes.
 */
package zenmeza.loot;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import zenmeza.element.Element;
import zenmeza.entity.ElementalMob;
import zenmeza.item.ModItems;

public final class ShardLootHandler {
	/**
	 * Chance that a player-killed hostile mob drops one random shard; other mobs use the 0.08
	 * chance below.
	 */
	private static final float HOSTILE_MOB_SHARD_CHANCE = 0.22F;
	private static final float NON_HOSTILE_MOB_SHARD_CHANCE = 0.08F;
	/**
	 * Inclusive bounds for the shard count from an elemental mob.
	 */
	private static final int ELEMENTAL_MOB_MIN_SHARDS = 2;
	private static final int ELEMENTAL_MOB_MAX_SHARDS = 4;
	private static final float CHEST_SHARD_CHANCE = 0.28F;
	/**
	 * Matched as a substring of the key's string form, so any key whose text contains it
	 * qualifies.
	 */
	private static final String CHEST_LOOT_KEY_MARKER = "minecraft:chests/";

	private ShardLootHandler() {
	}

	public static void register() {
		ServerLivingEntityEvents.AFTER_DEATH.register(ShardLootHandler::dropShardFromMob);
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			// Tables whose source is not built in, such as data-pack replacements, are left
			// unchanged.
			if (source.isBuiltin() && isVanillaChestLoot(key)) {
				tableBuilder.withPool(shardChestPool());
			}
		});
	}

	private static void dropShardFromMob(LivingEntity entity, DamageSource source) {
		// Client levels and living entities that are not Mobs, such as players, are skipped.
		if (!(entity.level() instanceof ServerLevel serverLevel) || !(entity instanceof Mob)) {
			return;
		}

		// Elemental mobs return here, so they never also get the random-chance drop.
		if (entity instanceof ElementalMob elementalMob) {
			entity.spawnAtLocation(
					serverLevel,
					new ItemStack(ModItems.SHARDS.get(elementalMob.shardbound$getElement()), elementalShardCount(entity))
			);
			return;
		}

		Entity attacker = source.getEntity();
		if (!(attacker instanceof ServerPlayer)) {
			return;
		}

		// nextFloat is in [0, 1). A roll below the chance drops a shard; a zombie drops on 0.15
		// but not on 0.30 at 0.22.
		float shardChance = isHostileMob(entity)
				? HOSTILE_MOB_SHARD_CHANCE
				: NON_HOSTILE_MOB_SHARD_CHANCE;
		if (entity.getRandom().nextFloat() >= shardChance) {
			return;
		}

		entity.spawnAtLocation(serverLevel, new ItemStack(randomShard(entity)));
	}

	private static boolean isHostileMob(LivingEntity entity) {
		// Either the Enemy marker or the MONSTER category is enough, so a monster-category type
		// without Enemy still uses the higher chance.
		return entity instanceof Enemy || entity.getType().getCategory() == MobCategory.MONSTER;
	}

	private static boolean isVanillaChestLoot(ResourceKey<LootTable> key) {
		String keyText = key.toString();
		return keyText.contains(CHEST_LOOT_KEY_MARKER);
	}

	/**
	 * One roll per chest, gated by a 28% chance. When it passes, one shard entry is picked from
	 * all shard items at equal default weight, with a count of 1 or 2.
	 */
	private static LootPool.Builder shardChestPool() {
		LootPool.Builder pool = LootPool.lootPool()
				.setRolls(ConstantValue.exactly(1.0F))
				.when(LootItemRandomChanceCondition.randomChance(CHEST_SHARD_CHANCE));

		for (Item shard : ModItems.SHARDS.values()) {
			pool.add(LootItem.lootTableItem(shard)
					.apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 2.0F))));
		}

		return pool;
	}

	private static Item randomShard(LivingEntity entity) {
		Element[] elements = Element.values();
		// Each element is equally likely, independent of the mob or the kill.
		Element element = elements[entity.getRandom().nextInt(elements.length)];
		return ModItems.SHARDS.get(element);
	}

	private static int elementalShardCount(LivingEntity entity) {
		// nextInt(3) gives 0 to 2, so the count is 2, 3 or 4 with equal chance.
		return ELEMENTAL_MOB_MIN_SHARDS
				+ entity.getRandom().nextInt(ELEMENTAL_MOB_MAX_SHARDS - ELEMENTAL_MOB_MIN_SHARDS + 1);
	}
}
