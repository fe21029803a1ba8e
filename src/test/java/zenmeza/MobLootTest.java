/*
 * Checks elemental mob behaviour and the mod's loot: auras, element effects on melee and arrow
 * hits, elemental creeper blasts, shard drops from kills, and a shard pool added to chest loot
 * tables. The spawn helpers create a mob at (x,0,0) and add it to the level. drops gathers every
 * item entity's stack within a box 1000 blocks out on each axis, and GearTest uses it for its drop
 * counts too. Random outcomes are checked by running many kills or loot rolls and bounding the
 * totals.
 */
package zenmeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import standin.host.Server;
import zenmeza.element.Element;
import zenmeza.entity.ElementalMobFamily;
import zenmeza.entity.ModEntities;
import zenmeza.item.ModItems;

class MobLootTest {
    /**
     * Item entities beyond 1000 blocks from the origin on any axis are not collected.
     */
    private static final AABB EVERYWHERE = new AABB(-1000, -1000, -1000, 1000, 1000, 1000);

    private static Mob spawn(ServerLevel level, EntityType<? extends Mob> type, double x) {
        Mob mob = type.create(level, EntitySpawnReason.NATURAL);
        // Every mob is placed at y=0, z=0, so x alone spaces them apart.
        mob.setPos(x, 0.0D, 0.0D);
        level.addFreshEntity(mob);
        return mob;
    }

    private static Mob spawn(ServerLevel level, Element element, ElementalMobFamily family, double x) {
        return spawn(level, ModEntities.get(element, family), x);
    }

    static List<ItemStack> drops(ServerLevel level) {
        // A null excluded entity leaves none out. The stacks are returned one per item entity and
        // are not merged.
        return level.getEntities(null, EVERYWHERE, ItemEntity.class::isInstance).stream().map(entity -> ((ItemEntity) entity).getItem()).toList();
    }

    @Test
    void elementalMobsShowAurasAndHitWithTheirElement() throws Exception {
        Server server = Server.start();
        ServerLevel level = server.overworld;
        Mob zombie = spawn(level, Element.FIRE, ElementalMobFamily.ZOMBIE, 1.0D);
        // After twenty level ticks the fire zombie must have sent exactly six flame particles.
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        assertEquals(6, level.getSentParticles(ParticleTypes.FLAME));

        // The hit sets the player on fire and leaves health at 20 - 3 - 5 = 12.
        assertTrue(zombie.doHurtTarget(level, server.player));
        assertTrue(server.player.getRemainingFireTicks() > 0);
        assertEquals(20.0F - 3.0F - 5.0F, server.player.getHealth());

        // The pig is placed at (-6,0,8) and shot at, then moved to (-4,0,8) before the ten ticks
        // let the arrows fly, while the player stays where the skeleton aimed.
        AbstractSkeleton skeleton = (AbstractSkeleton) spawn(level, Element.ICE, ElementalMobFamily.SKELETON, -6.0D);
        Mob pig = spawn(level, EntityType.PIG, -6.0D);
        pig.setPos(-6.0D, 0.0D, 8.0D);
        skeleton.performRangedAttack(server.player, 1.0F);
        skeleton.performRangedAttack(pig, 1.0F);
        pig.setPos(-4.0D, 0.0D, 8.0D);
        for (int tick = 0; tick < 10; tick++) {
            level.tick();
        }
        // The player must be frozen past the freeze threshold and slowed at amplifier 2.
        assertTrue(server.player.getTicksFrozen() > server.player.getTicksRequiredToFreeze());
        assertEquals(2, server.player.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertFalse(pig.hasEffect(MobEffects.SLOWNESS), "the arrow missed the pig that stepped aside");
    }

    @Test
    void eachElementsMeleeHitAppliesItsEffect() throws Exception {
        // One expected effect per element. Lightning and light both make the target glow and
        // differ only in duration, 100 against 200 ticks. Earth's knockback has positive x because
        // the pig at x=1 stands on the +x side of the attacker at x=0.
        Map<Element, Predicate<LivingEntity>> effects = Map.of(
                Element.FIRE, target -> target.getRemainingFireTicks() > 0,
                Element.WATER, target -> target.getAirSupply() <= -20 && target.hasEffect(MobEffects.MINING_FATIGUE),
                Element.AIR, target -> target.hasEffect(MobEffects.LEVITATION),
                Element.EARTH, target -> target.hasEffect(MobEffects.WEAKNESS) && target.getDeltaMovement().x > 0.0D,
                Element.LIGHTNING, target -> target.getEffect(MobEffects.GLOWING).getDuration() == 100,
                Element.SHADOW, target -> target.hasEffect(MobEffects.BLINDNESS),
                Element.LIGHT, target -> target.getEffect(MobEffects.GLOWING).getDuration() == 200,
                Element.POISON, target -> target.hasEffect(MobEffects.POISON),
                Element.ICE, target -> target.getTicksFrozen() > target.getTicksRequiredToFreeze() && target.hasEffect(MobEffects.SLOWNESS));
        for (Element element : Element.values()) {
            // Each element gets a fresh level with its spider at x=0 and a pig at x=1. The pig
            // must show the element's effect and have lost more than 2 health.
            ServerLevel level = Server.start().overworld;
            Mob attacker = spawn(level, element, ElementalMobFamily.SPIDER, 0.0D);
            Mob target = spawn(level, EntityType.PIG, 1.0D);
            attacker.doHurtTarget(level, target);
            assertTrue(effects.get(element).test(target), element.id());
            assertTrue(target.getHealth() < 20.0F - 2.0F, element.id());
        }
    }

    @Test
    void aCreeperAppliesItsElementOnceAroundWhenItExplodes() throws Exception {
        ServerLevel level = Server.start().overworld;
        // A poison creeper at x=0, with one pig at x=4 and another at x=9.
        Creeper creeper = (Creeper) spawn(level, Element.POISON, ElementalMobFamily.CREEPER, 0.0D);
        Mob near = spawn(level, EntityType.PIG, 4.0D);
        Mob far = spawn(level, EntityType.PIG, 9.0D);
        // The 27 ticks of swelling are partly undone by 10 ticks of shrinking. The following 40
        // ticks must then carry the swell all the way to detonation.
        creeper.setSwellDir(1);
        for (int tick = 0; tick < 27; tick++) {
            level.tick();
        }
        assertFalse(near.hasEffect(MobEffects.POISON), "nearly blown, but not yet");
        creeper.setSwellDir(-1);
        for (int tick = 0; tick < 10; tick++) {
            level.tick();
        }
        creeper.setSwellDir(1);
        for (int tick = 0; tick < 40; tick++) {
            level.tick();
        }
        // The creeper is removed, the near pig is poisoned with health exactly 17, and the pig at
        // x=9 keeps all 20.
        assertTrue(creeper.isRemoved());
        assertTrue(near.hasEffect(MobEffects.POISON));
        assertEquals(20.0F - 3.0F, near.getHealth());
        assertEquals(20.0F, far.getHealth());
    }

    @Test
    void elementalMobsDropTwoToFourShardsOfTheirElement() throws Exception {
        ServerLevel level = Server.start().overworld;
        // Thirty lightning creepers killed by magic must drop exactly one stack each, all of them
        // lightning shards. Across the thirty stacks the counts must include each of 2, 3 and 4
        // and no other value.
        for (int i = 0; i < 30; i++) {
            Mob mob = spawn(level, Element.LIGHTNING, ElementalMobFamily.CREEPER, i);
            mob.hurt(level.damageSources().magic(), 100.0F);
        }
        List<ItemStack> drops = drops(level);
        assertEquals(30, drops.size());
        assertTrue(drops.stream().allMatch(stack -> stack.getItem() == ModItems.SHARDS.get(Element.LIGHTNING)));
        assertEquals(List.of(2, 3, 4), drops.stream().map(ItemStack::getCount).distinct().sorted().toList());
    }

    /**
     * Kills 1000 mobs of one type at x=0..999, using either a player attack or magic. Every drop
     * must be a single shard, and the method returns how many drops there were.
     */
    private static int shardDrops(EntityType<? extends Mob> type, boolean byPlayer) throws Exception {
        Server server = Server.start();
        DamageSource source = byPlayer ? server.overworld.damageSources().playerAttack(server.player) : server.overworld.damageSources().magic();
        for (int i = 0; i < 1000; i++) {
            spawn(server.overworld, type, i).hurt(source, 100.0F);
        }
        List<ItemStack> drops = drops(server.overworld);
        assertTrue(drops.stream().allMatch(stack -> ModItems.SHARDS.containsValue(stack.getItem()) && stack.getCount() == 1));
        return drops.size();
    }

    @Test
    void otherMobsKilledByAPlayerDropAShardAtTheirOdds() throws Exception {
        // Out of 1000 kills each, player-killed zombies must drop 181 to 259 shards and pigs 51 to
        // 109. Magic-killed zombies drop none, so a player has to make the kill.
        int hostile = shardDrops(EntityType.ZOMBIE, true);
        assertTrue(hostile > 180 && hostile < 260, "hostile " + hostile);
        int other = shardDrops(EntityType.PIG, true);
        assertTrue(other > 50 && other < 110, "other " + other);
        assertEquals(0, shardDrops(EntityType.ZOMBIE, false));
    }

    private static LootTable table(Server server, String path) {
        // Finds the loaded table whose identifier is the given path in the default namespace.
        // orElseThrow fails the test if no such table exists.
        return server.lootTables.entrySet().stream().filter(entry -> entry.getKey().identifier().equals(Identifier.withDefaultNamespace(path))).findFirst().orElseThrow().getValue();
    }

    @Test
    void builtInChestTablesGainTheShardPool() throws Exception {
        Server server = Server.start();
        // The zombie and desert pyramid tables keep a single pool while the simple dungeon chest
        // has two, so the shard pool is added only to some chest tables.
        assertEquals(1, table(server, "entities/zombie").pools().size());
        assertEquals(1, table(server, "chests/desert_pyramid").pools().size());
        LootTable chest = table(server, "chests/simple_dungeon");
        assertEquals(2, chest.pools().size());
        int withShards = 0;
        // 1000 rolls of the dungeon chest. Each roll yields at most one shard stack of 1 or 2, so
        // withShards counts the rolls that gave a shard and must land between 241 and 319.
        for (int roll = 0; roll < 1000; roll++) {
            List<ItemStack> loot = chest.getRandomItems(server.overworld.getRandom());
            List<ItemStack> shards = loot.stream().filter(stack -> ModItems.SHARDS.containsValue(stack.getItem())).toList();
            assertTrue(shards.size() <= 1 && shards.stream().allMatch(stack -> stack.getCount() >= 1 && stack.getCount() <= 2));
            withShards += shards.size();
        }
        assertTrue(withShards > 240 && withShards < 320, "chests with shards " + withShards);
    }
}
