/*
 * Exercises behaviour that gear grants passively from the player's hands, armor slots or
 * inventory. This covers blocked elemental damage, armor-set immunities, hoe effects on farmland,
 * crops and dropped items, and creative tab contents. Each test starts a Server and places gear on
 * its player. It then calls the world or block method whose outcome the gear changes, such as
 * hurt, randomTick, turnToDirt or checkBurnOut. For the water and fire hoes, moving the player far
 * away restores the plain outcome.
 */
package zenmeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.Test;

import standin.host.Server;
import zenmeza.element.Element;
import zenmeza.entity.ElementalMobFamily;
import zenmeza.entity.ModEntities;
import zenmeza.item.ArmorPiece;
import zenmeza.item.ElementalToolType;
import zenmeza.item.ModItems;
import zenmeza.item.OmniweaveArmorItem;

class MixinJobsTest {
    private static Item hoe(Element element) {
        // Per-element hoe lookup. Unlike GearTest.tool there is no mixed case, so the element must
        // not be null.
        return ModItems.TOOLS.get(ElementalToolType.HOE).get(element);
    }

    private static void wear(Player player, Item helmet, Item chestplate, Item leggings, Item boots) {
        // Fills all four armor slots with fresh stacks, so pieces from different sets can be
        // combined.
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(helmet));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(chestplate));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(leggings));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(boots));
    }

    @Test
    void heldElementalToolBlocksElementalDamageUnlessAHostileElementalMobCausedIt() throws Exception {
        Server server = Server.start();
        Player player = server.player;
        DamageSources sources = server.overworld.damageSources();
        // An earth axe in the offhand blocks all six sources in the loop, each hurt returning
        // false.
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.TOOLS.get(ElementalToolType.AXE).get(Element.EARTH)));
        player.setTicksFrozen(100);
        for (DamageSource blocked : new DamageSource[] {sources.inFire(), sources.explosion(null), sources.lightningBolt(), sources.drown(), sources.freeze(), sources.magic()}) {
            assertFalse(player.hurt(blocked, 4.0F), blocked.type().toString());
        }
        // Blocking also resets the 100 frozen ticks to 0, and health stays at 20.
        assertEquals(0, player.getTicksFrozen());
        assertEquals(20.0F, player.getHealth());

        // A fire-type source caused by a fire elemental zombie gets through, as does fall damage,
        // which is not in the blocked set. Health falls by the two 4-point hits to 12.
        var mob = ModEntities.get(Element.FIRE, ElementalMobFamily.ZOMBIE).create(server.overworld, EntitySpawnReason.NATURAL);
        assertTrue(player.hurt(new DamageSource(DamageTypes.IN_FIRE, Set.of(DamageTypeTags.IS_FIRE), mob), 4.0F));
        assertTrue(player.hurt(sources.fall(), 4.0F));
        assertEquals(12.0F, player.getHealth());
    }

    @Test
    void fullArmorSetsBlockFireExplosionAndFallDamageButAPartialSetDoesNot() throws Exception {
        Server server = Server.start();
        Player player = server.player;
        DamageSources sources = server.overworld.damageSources();
        wear(player, ModItems.OMNIWEAVE_HELMET, ModItems.OMNIWEAVE_CHESTPLATE, ModItems.OMNIWEAVE_LEGGINGS, ModItems.OMNIWEAVE_BOOTS);
        // With all four omniweave pieces worn, causeFallDamage from 12 blocks returns false and
        // resets fall distance to 0.
        assertTrue(OmniweaveArmorItem.hasFullSet(player));
        player.fallDistance = 12.0D;
        assertFalse(player.causeFallDamage(12.0D, 1.0F, sources.fall()));
        assertEquals(0.0D, player.fallDistance);
        for (DamageSource blocked : new DamageSource[] {sources.inFire(), sources.explosion(null), sources.fall()}) {
            assertFalse(player.hurt(blocked, 4.0F));
        }
        // Magic lies outside the set's immunities and hurts the player.
        assertTrue(player.hurt(sources.magic(), 1.0F));

        var ice = ModItems.ARMOR.get(Element.ICE);
        // A full ice set blocks explosions as well.
        wear(player, ice.get(ArmorPiece.HELMET), ice.get(ArmorPiece.CHESTPLATE), ice.get(ArmorPiece.LEGGINGS), ice.get(ArmorPiece.BOOTS));
        assertFalse(player.hurt(sources.explosion(null), 4.0F));

        // Swapping in omniweave boots leaves a mixed set that blocks neither fire nor fall. Health
        // ends at 6 after the magic, fire and fall hits.
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.OMNIWEAVE_BOOTS));
        assertTrue(player.hurt(sources.inFire(), 4.0F));
        assertTrue(player.causeFallDamage(12.0D, 1.0F, sources.fall()));
        assertEquals(6.0F, player.getHealth());
    }

    @Test
    void waterHoeKeepsFarmlandMoistAndEarthHoeStopsTrampling() throws Exception {
        Server server = Server.start();
        ServerLevel level = server.overworld;
        BlockPos farmland = new BlockPos(5, 0, 5);
        // With no hoe present, a random tick dries moisture 3 to 2 and turnToDirt turns the
        // farmland to dirt. This is the baseline the hoes change.
        level.setBlock(farmland, Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, 3), 3);
        level.randomTick(farmland);
        assertEquals(2, level.getBlockState(farmland).getValue(FarmlandBlock.MOISTURE));
        FarmlandBlock.turnToDirt(server.player, level.getBlockState(farmland), level, farmland);
        assertTrue(level.getBlockState(farmland).is(Blocks.DIRT));

        level.setBlock(farmland, Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, 3), 3);
        // Both hoes only sit in the inventory and are not held in a hand.
        server.player.addItem(new ItemStack(hoe(Element.WATER)));
        server.player.addItem(new ItemStack(hoe(Element.EARTH)));
        // The water hoe lifts moisture to 7 on a random tick, and the earth hoe stops turnToDirt.
        level.randomTick(farmland);
        assertEquals(7, level.getBlockState(farmland).getValue(FarmlandBlock.MOISTURE));
        FarmlandBlock.turnToDirt(server.player, level.getBlockState(farmland), level, farmland);
        assertTrue(level.getBlockState(farmland).is(Blocks.FARMLAND));

        // Once the player is at (40,0,40) the next tick dries moisture 7 to 6, as with plain
        // farmland.
        server.player.setPos(40.0D, 0.0D, 40.0D);
        level.randomTick(farmland);
        assertEquals(6, level.getBlockState(farmland).getValue(FarmlandBlock.MOISTURE));
    }

    @Test
    void airHoeMistsFarmland() throws Exception {
        Server server = Server.start();
        BlockPos farmland = new BlockPos(2, 0, 2);
        server.overworld.setBlock(farmland, Blocks.FARMLAND.defaultBlockState(), 3);
        server.player.addItem(new ItemStack(ModItems.MIXED_TOOLS.get(ElementalToolType.HOE)));
        // Twelve random ticks are run with the mixed hoe in the inventory. At least one cloud
        // particle must be sent across them.
        for (int tick = 0; tick < 12; tick++) {
            server.overworld.randomTick(farmland);
        }
        assertTrue(server.overworld.getSentParticles(ParticleTypes.CLOUD) > 0);
    }

    /** Random-ticks a row of young crops; the happy-villager particles show the hoe's extra growth rolls. */
    private static int bonusGrowthParticles(Element hoeElement, long gameTime) throws Exception {
        Server server = Server.start();
        // The time of day is set before the crops tick, because the light and shadow hoes give
        // different results by day and by night.
        server.overworld.setGameTime(gameTime);
        if (hoeElement != null) {
            server.player.addItem(new ItemStack(hoe(hoeElement)));
        }
        // Twenty wheat crops along x=0..19 at z=3, each random-ticked once right after placement.
        for (int x = 0; x < 20; x++) {
            BlockPos crop = new BlockPos(x, 0, 3);
            server.overworld.setBlock(crop, Blocks.WHEAT.defaultBlockState(), 3);
            server.overworld.randomTick(crop);
        }
        return server.overworld.getSentParticles(ParticleTypes.HAPPY_VILLAGER);
    }

    @Test
    void earthLightAndShadowHoesAddGrowthRollsAtTheirTimes() throws Exception {
        // Game times 1000 and 14000 stand for day and night. With no hoe no particles appear, so
        // any count comes from a hoe. The earth hoe is checked only at night.
        long day = 1000L;
        long night = 14000L;
        assertEquals(0, bonusGrowthParticles(null, day));
        assertTrue(bonusGrowthParticles(Element.EARTH, night) > 0);
        assertTrue(bonusGrowthParticles(Element.LIGHT, day) > 0);
        assertEquals(0, bonusGrowthParticles(Element.LIGHT, night));
        assertTrue(bonusGrowthParticles(Element.SHADOW, night) > 0);
        assertEquals(0, bonusGrowthParticles(Element.SHADOW, day));
    }

    @Test
    void poisonHoeTurnsDroppedPoisonousPotatoesIntoPotatoes() throws Exception {
        Server server = Server.start();
        ItemEntity drop = new ItemEntity(server.overworld, 3.0D, 0.0D, 3.0D, new ItemStack(Items.POISONOUS_POTATO, 3));
        server.overworld.addFreshEntity(drop);
        server.overworld.tick();
        // A stack of three poisonous potatoes is unchanged after a level tick without the hoe.
        assertEquals(Items.POISONOUS_POTATO, drop.getItem().getItem());

        server.player.addItem(new ItemStack(hoe(Element.POISON)));
        server.overworld.tick();
        // With the poison hoe in the inventory, the next tick turns the same entity's stack into
        // potatoes and keeps the count of 3.
        assertEquals(Items.POTATO, drop.getItem().getItem());
        assertEquals(3, drop.getItem().getCount());
    }

    @Test
    void fireHoeKeepsCropsFromBurning() throws Exception {
        Server server = Server.start();
        FireBlock fire = (FireBlock) Blocks.FIRE;
        BlockPos crop = new BlockPos(1, 0, 1);
        server.overworld.setBlock(crop, Blocks.POTATOES.defaultBlockState(), 3);
        server.player.addItem(new ItemStack(hoe(Element.FIRE)));
        // checkBurnOut is called directly with chance 1, age 0 and the same seed both times, so
        // the player's position is the only difference between the two calls.
        fire.checkBurnOut(server.overworld, crop, 1, RandomSource.create(1L), 0);
        assertTrue(server.overworld.getBlockState(crop).is(Blocks.POTATOES));

        // At (30,0,0) the player is out of range and the potatoes burn away to air.
        server.player.setPos(30.0D, 0.0D, 0.0D);
        fire.checkBurnOut(server.overworld, crop, 1, RandomSource.create(1L), 0);
        assertTrue(server.overworld.getBlockState(crop).isAir());
    }

    private static long count(Collection<ItemStack> stacks, Item item) {
        // Counts matching stacks rather than items, so a result of 1 means the item is listed
        // exactly once.
        return stacks.stream().filter(stack -> stack.getItem() == item).count();
    }

    @Test
    void combatAndToolsTabsListTheModsGearOnce() throws Exception {
        Server.start();
        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(true);
        for (CreativeModeTab tab : new CreativeModeTab[] {CreativeModeTabs.COMBAT, CreativeModeTabs.TOOLS_AND_UTILITIES, CreativeModeTabs.FOOD_AND_DRINKS}) {
            // Each tab is built twice, so a listing that added entries on every build would show
            // duplicates in the counts below.
            tab.buildContents(parameters);
            tab.buildContents(parameters);
        }
        Collection<ItemStack> combat = CreativeModeTabs.COMBAT.getDisplayItems();
        // The combat tab holds 2 + 40 + 10 = 52 display entries, with each armor item appearing
        // once. Weapons are checked in the search-tab list instead.
        assertEquals(2 + 40 + 10, combat.size());
        ModItems.forEachArmorItem(item -> assertEquals(1, count(combat, item)));
        ModItems.forEachWeaponItem(item -> assertEquals(1, count(CreativeModeTabs.COMBAT.getSearchTabDisplayItems(), item)));
        Collection<ItemStack> tools = CreativeModeTabs.TOOLS_AND_UTILITIES.getDisplayItems();
        // The tools tab holds 41 entries with each tool appearing once, and the food tab holds
        // exactly 2.
        assertEquals(1 + 40, tools.size());
        ModItems.forEachToolItem(item -> assertEquals(1, count(tools, item)));
        assertEquals(2, CreativeModeTabs.FOOD_AND_DRINKS.getDisplayItems().size());
    }
}
