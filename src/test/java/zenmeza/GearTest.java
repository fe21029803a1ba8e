/*
 * Drives the mod's elemental weapons, armor sets and tools through a started Server and checks
 * their effects on the player and the world. Helpers build gear, read tooltip lines, apply and
 * detect a poison-plus-fire harm, and sum dropped item counts through MobLootTest.drops. mineWith
 * and cutTree build small block scenes, equip a tool and mine one block, then hand back the level
 * so assertions can read blocks and drops. Most scenarios call Server.start again before building
 * their own scene.
 */
package zenmeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.host.Server;
import zenmeza.element.Element;
import zenmeza.item.ArmorPiece;
import zenmeza.item.ElementalToolType;
import zenmeza.item.ModItems;

class GearTest {
    private static Item tool(ElementalToolType type, Element element) {
        // A null element selects the type's entry in MIXED_TOOLS. Any other element goes through
        // the TOOLS map, keyed first by tool type and then by element.
        return element == null ? ModItems.MIXED_TOOLS.get(type) : ModItems.TOOLS.get(type).get(element);
    }

    private static List<String> tooltip(Item item) {
        // Collects only the lines that the item's appendHoverText adds for a fresh stack. Tests
        // assert on the number of lines and on the prefixes of single lines.
        List<String> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }

    private static void harm(ServerPlayer player) {
        // Applies the two ailments that harmed detects: 100 ticks of Poison at amplifier 0, and
        // five seconds of fire.
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
        player.igniteForSeconds(5.0F);
    }

    private static boolean harmed(ServerPlayer player) {
        // Stays true while either ailment from harm remains, so false after a use or hit means
        // both were cleared.
        return player.hasEffect(MobEffects.POISON) || player.getRemainingFireTicks() > 0;
    }

    private static long dropped(ServerLevel level, Item item) {
        // Sums stack counts rather than counting stacks, so drops split into stacks of 2 and 2
        // give 4. It sees every item entity inside the box that MobLootTest.drops searches.
        return MobLootTest.drops(level).stream().filter(stack -> stack.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void bladeUseBuffsCleansesAndCoolsDown() throws Exception {
        Server server = Server.start();
        ServerPlayer player = server.player;
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.WEAPONS.get(Element.FIRE)));
        harm(player);
        // Using the fire blade consumes the interaction, sets Fire Resistance to exactly 220
        // ticks, clears both ailments and sends the fire message.
        assertEquals(InteractionResult.CONSUME, server.use(player, InteractionHand.MAIN_HAND));
        assertEquals(220, player.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
        assertFalse(harmed(player));
        assertTrue(player.getMessages().get(0).getString().startsWith("Fire magic flares defensively."));
        // After 159 cooldown ticks the blade is still cooling down, and the 160th tick ends the
        // cooldown, which pins its length at exactly 160 ticks.
        for (int tick = 0; tick < 159; tick++) {
            player.getCooldowns().tick();
        }
        assertTrue(player.getCooldowns().isOnCooldown(player.getMainHandItem()));
        player.getCooldowns().tick();
        assertFalse(player.getCooldowns().isOnCooldown(player.getMainHandItem()));

        // The poison and ice blades are checked only for the effect they grant and for Poison or
        // Slowness being absent afterwards. The fire blade use above had already cleared the
        // Poison.
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.WEAPONS.get(Element.POISON)));
        server.use(player, InteractionHand.MAIN_HAND);
        assertTrue(player.hasEffect(MobEffects.REGENERATION) && !player.hasEffect(MobEffects.POISON));
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.WEAPONS.get(Element.ICE)));
        server.use(player, InteractionHand.MAIN_HAND);
        assertTrue(player.hasEffect(MobEffects.SLOW_FALLING) && !player.hasEffect(MobEffects.SLOWNESS));
        // The ice blade's tooltip must have exactly four lines.
        assertEquals(4, tooltip(ModItems.WEAPONS.get(Element.ICE)).size());
    }

    @Test
    void heldBladesAndToolsCleanseOnTickAndOnHit() throws Exception {
        Server server = Server.start();
        ServerPlayer player = server.player;
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.WEAPONS.get(Element.AIR)));
        harm(player);
        // A blade held in the offhand clears both ailments within a single player tick.
        player.tick();
        assertFalse(harmed(player));

        player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        // Moved from the hand into the inventory, the same blade no longer cleanses on tick, so
        // the player stays harmed. That leftover harm is what the first hit in the loop below must
        // clear.
        player.addItem(new ItemStack(ModItems.WEAPONS.get(Element.AIR)));
        harm(player);
        player.tick();
        assertTrue(harmed(player));

        Mob pig = EntityType.PIG.create(server.overworld, EntitySpawnReason.NATURAL);
        // Each hit must clear the ailments. harm is then reapplied so that the next weapon in the
        // array starts from a harmed player.
        for (Item weapon : new Item[] {ModItems.WEAPONS.get(Element.EARTH), tool(ElementalToolType.SHOVEL, Element.WATER)}) {
            player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(weapon));
            server.attack(player, pig);
            assertFalse(harmed(player));
            harm(player);
        }
    }

    @Test
    void omniSwordGrantsTheSevenBoons() throws Exception {
        Server server = Server.start();
        ServerPlayer player = server.player;
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.OMNI_ELEMENTAL_SWORD));
        // A single hit must grant all seven effects and send no chat message. With the message
        // list still empty, index 0 further down can only be the use message.
        var boons = List.of(MobEffects.FIRE_RESISTANCE, MobEffects.WATER_BREATHING, MobEffects.SPEED, MobEffects.RESISTANCE, MobEffects.HASTE, MobEffects.REGENERATION, MobEffects.INVISIBILITY);
        server.attack(player, EntityType.PIG.create(server.overworld, EntitySpawnReason.NATURAL));
        assertTrue(boons.stream().allMatch(player::hasEffect));
        assertTrue(player.getMessages().isEmpty());

        harm(player);
        // Using the sword cleanses the player, starts a cooldown and sends the shield message. The
        // sword's tooltip must have five lines.
        assertEquals(InteractionResult.CONSUME, server.use(player, InteractionHand.MAIN_HAND));
        assertFalse(harmed(player));
        assertTrue(player.getCooldowns().isOnCooldown(player.getMainHandItem()));
        assertTrue(player.getMessages().get(0).getString().startsWith("Omni-elemental power shields you."));
        assertEquals(5, tooltip(ModItems.OMNI_ELEMENTAL_SWORD).size());
    }

    private static void wearSet(ServerPlayer player, Element element) {
        // Fills all four armor slots from ARMOR, which is keyed first by element and then by armor
        // piece.
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.ARMOR.get(element).get(ArmorPiece.HELMET)));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.ARMOR.get(element).get(ArmorPiece.CHESTPLATE)));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.ARMOR.get(element).get(ArmorPiece.LEGGINGS)));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.ARMOR.get(element).get(ArmorPiece.BOOTS)));
    }

    @Test
    void aFullElementalSetGivesItsEffectsEveryFortyTicksAndAPartialSetNothing() throws Exception {
        Server server = Server.start();
        ServerPlayer player = server.player;
        wearSet(player, Element.AIR);
        player.fallDistance = 5.0D;
        player.igniteForSeconds(3.0F);
        // At game time 41, one tick already clears the 5 blocks of fall distance and the fire, but
        // Resistance is not granted yet.
        server.overworld.setGameTime(41L);
        player.tick();
        assertEquals(0.0D, player.fallDistance);
        assertEquals(0, player.getRemainingFireTicks());
        assertFalse(player.hasEffect(MobEffects.RESISTANCE));
        // At game time 80 the set's effects arrive, with Resistance at amplifier 3 and Speed at
        // amplifier 2.
        server.overworld.setGameTime(80L);
        player.tick();
        assertEquals(3, player.getEffect(MobEffects.RESISTANCE).getAmplifier());
        assertTrue(player.hasEffect(MobEffects.ABSORPTION) && player.hasEffect(MobEffects.JUMP_BOOST) && player.hasEffect(MobEffects.SLOW_FALLING));
        assertEquals(2, player.getEffect(MobEffects.SPEED).getAmplifier());
        assertEquals(2, tooltip(ModItems.ARMOR.get(Element.AIR).get(ArmorPiece.BOOTS)).size());

        // A second server whose player wears air armor with fire boots. At time 80 the fall
        // distance of 5 is not cleared and no Resistance is given, so the effects need all four
        // pieces of one element.
        Server partial = Server.start();
        wearSet(partial.player, Element.AIR);
        partial.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.ARMOR.get(Element.FIRE).get(ArmorPiece.BOOTS)));
        partial.player.fallDistance = 5.0D;
        partial.overworld.setGameTime(80L);
        partial.player.tick();
        assertEquals(5.0D, partial.player.fallDistance);
        assertFalse(partial.player.hasEffect(MobEffects.RESISTANCE));
    }

    @Test
    void digSpeedsOfPickaxesAndShovels() {
        // Expected destroy speeds: the shadow pickaxe mines crying obsidian at 2048, the fire
        // pickaxe mines obsidian at 9, and the mixed pickaxe mines stone at 4096 but dirt only at
        // 1.
        assertEquals(2048.0F, tool(ElementalToolType.PICKAXE, Element.SHADOW).getDestroySpeed(ItemStack.EMPTY, Blocks.CRYING_OBSIDIAN.defaultBlockState()));
        assertEquals(9.0F, tool(ElementalToolType.PICKAXE, Element.FIRE).getDestroySpeed(ItemStack.EMPTY, Blocks.OBSIDIAN.defaultBlockState()));
        assertEquals(4096.0F, tool(ElementalToolType.PICKAXE, null).getDestroySpeed(ItemStack.EMPTY, Blocks.STONE.defaultBlockState()));
        assertEquals(1.0F, tool(ElementalToolType.PICKAXE, null).getDestroySpeed(ItemStack.EMPTY, Blocks.DIRT.defaultBlockState()));
        // Every listed soil block gives 4096 with the mixed shovel and 9 with the earth shovel.
        // Clay is not in the list and gets 9 from the mixed shovel.
        for (Block block : new Block[] {Blocks.GRASS_BLOCK, Blocks.DIRT, Blocks.COARSE_DIRT, Blocks.ROOTED_DIRT, Blocks.SAND, Blocks.RED_SAND, Blocks.GRAVEL}) {
            assertEquals(4096.0F, tool(ElementalToolType.SHOVEL, null).getDestroySpeed(ItemStack.EMPTY, block.defaultBlockState()));
            assertEquals(9.0F, tool(ElementalToolType.SHOVEL, Element.EARTH).getDestroySpeed(ItemStack.EMPTY, block.defaultBlockState()));
        }
        assertEquals(9.0F, tool(ElementalToolType.SHOVEL, null).getDestroySpeed(ItemStack.EMPTY, Blocks.CLAY.defaultBlockState()));
    }

    /** Mines the middle of a 3x3x3 cube of one block whose top corner is another block. */
    private static Server mineWith(Item pickaxe, BlockPos pos, Block around, Block corner) throws Exception {
        Server server = Server.start();
        // Fills all 27 positions from pos-1 to pos+1 on each axis, then overwrites the (+1,+1,+1)
        // corner. The corner differs from the rest only when around and corner are different
        // blocks.
        for (BlockPos near : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) {
            server.overworld.setBlock(near, around.defaultBlockState(), 3);
        }
        server.overworld.setBlock(pos.offset(1, 1, 1), corner.defaultBlockState(), 3);
        server.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(pickaxe));
        server.mine(server.player, pos);
        // The server is returned after mining so the caller can read the blocks and drops it left.
        return server;
    }

    @Test
    void pickaxesDropTheirRewards() throws Exception {
        // Mining plain stone with the poison pickaxe drops a Poison potion plus tipped arrows
        // totalling 4.
        ServerLevel poison = mineWith(tool(ElementalToolType.PICKAXE, Element.POISON), new BlockPos(5, 5, 5), Blocks.STONE, Blocks.STONE).overworld;
        assertTrue(MobLootTest.drops(poison).stream().anyMatch(stack -> stack.getItem() == Items.POTION && stack.get(DataComponents.POTION_CONTENTS).potion() == Potions.POISON));
        assertEquals(4, dropped(poison, Items.TIPPED_ARROW));
        ServerLevel lightning = mineWith(tool(ElementalToolType.PICKAXE, Element.LIGHTNING), new BlockPos(5, 5, 5), Blocks.STONE, Blocks.STONE).overworld;
        // Only the first potion stack found is checked, and it must hold Swiftness.
        assertEquals(Potions.SWIFTNESS, MobLootTest.drops(lightning).stream().filter(stack -> stack.getItem() == Items.POTION).findFirst().orElseThrow().get(DataComponents.POTION_CONTENTS).potion());
        ServerLevel air = mineWith(tool(ElementalToolType.PICKAXE, Element.AIR), new BlockPos(5, 5, 5), Blocks.STONE, Blocks.STONE).overworld;
        // The air pickaxe drops exactly one cobweb and two white wool in total.
        assertEquals(1, dropped(air, Items.COBWEB));
        assertEquals(2, dropped(air, Items.WHITE_WOOL));
    }

    @Test
    void firePickaxeBlastSparesBlocksNearPlayersAndUnbreakableBlocks() throws Exception {
        BlockPos origin = new BlockPos(1, 1, 1);
        // The stone cube spans (0,0,0) to (2,2,2), with the mined block at its centre.
        ServerLevel level = mineWith(tool(ElementalToolType.PICKAXE, Element.FIRE), origin, Blocks.STONE, Blocks.STONE).overworld;
        // Forces the mined centre to air, so its check in the loop below does not depend on what
        // mining left there. The centre is far from (0,0,0), so it is expected not to be stone.
        level.setBlock(origin, Blocks.AIR.defaultBlockState(), 3);
        Server bedrock = mineWith(tool(ElementalToolType.PICKAXE, Element.FIRE), new BlockPos(10, 10, 10), Blocks.BEDROCK, Blocks.BEDROCK);
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-1, -1, -1), origin.offset(1, 1, 1))) {
            // Squared distance from the block centre to (0,0,0), compared with radius 2. (0,0,0)
            // gives 0.75 and (1,0,0) gives 2.75, but (1,1,0) gives 4.75. Exactly (0,0,0), (1,0,0),
            // (0,1,0) and (0,0,1) therefore count as near and must stay stone, and every other
            // cube block must be gone, which yields 23 stone drops.
            boolean nearPlayer = (pos.getX() + 0.5D) * (pos.getX() + 0.5D) + (pos.getY() + 0.5D) * (pos.getY() + 0.5D) + (pos.getZ() + 0.5D) * (pos.getZ() + 0.5D) <= 4.0D;
            assertEquals(nearPlayer, level.getBlockState(pos).is(Blocks.STONE), pos.toString());
            // Offsetting by 9 maps the loop onto the bedrock cube from (9,9,9) to (11,11,11). Only
            // the mined centre at (10,10,10) stops being bedrock, so the blast around it breaks
            // none of the bedrock.
            assertTrue(bedrock.overworld.getBlockState(pos.offset(9, 9, 9)).is(Blocks.BEDROCK) != pos.equals(origin));
        }
        assertEquals(27 - 4, dropped(level, Items.STONE), "the mined block and all but the four near the player");
        // A barrier placed at the cube's (11,11,11) corner survives the fire blast.
        assertTrue(mineWith(tool(ElementalToolType.PICKAXE, Element.FIRE), new BlockPos(10, 10, 10), Blocks.STONE, Blocks.BARRIER).overworld.getBlockState(new BlockPos(11, 11, 11)).is(Blocks.BARRIER));
    }

    @Test
    void icePickaxeTransformsTheMinedBlockAndPickaxeNeighbours() throws Exception {
        BlockPos origin = new BlockPos(5, 5, 5);
        // Stone cube with a dirt corner. After mining with the ice pickaxe, every position except
        // the corner, including the mined centre, must be ice or snow block.
        ServerLevel level = mineWith(tool(ElementalToolType.PICKAXE, Element.ICE), origin, Blocks.STONE, Blocks.DIRT).overworld;
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-1, -1, -1), origin.offset(1, 1, 1))) {
            boolean corner = pos.equals(origin.offset(1, 1, 1));
            assertEquals(!corner, level.getBlockState(pos).is(Blocks.ICE) || level.getBlockState(pos).is(Blocks.SNOW_BLOCK), pos.toString());
        }
        // The mixed pickaxe on the same scene removes the dirt corner and the (-1,0,0) neighbour,
        // yet leaves the mined centre standing. It also drops tipped arrows totalling 4.
        ServerLevel mixed = mineWith(tool(ElementalToolType.PICKAXE, null), origin, Blocks.STONE, Blocks.DIRT).overworld;
        assertTrue(mixed.getBlockState(origin.offset(1, 1, 1)).isAir() && mixed.getBlockState(origin.offset(-1, 0, 0)).isAir());
        assertFalse(mixed.getBlockState(origin).isAir());
        assertEquals(4, dropped(mixed, Items.TIPPED_ARROW));
    }

    @Test
    void waterPickaxeGivesHasteAndConduitPowerUnderwater() throws Exception {
        Server server = Server.start();
        server.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(tool(ElementalToolType.PICKAXE, Element.WATER)));
        // On dry ground a tick grants no Conduit Power. After water is set at (0,1,0), the next
        // tick grants both Conduit Power and Haste.
        server.player.tick();
        assertFalse(server.player.hasEffect(MobEffects.CONDUIT_POWER));
        server.overworld.setBlock(new BlockPos(0, 1, 0), Blocks.WATER.defaultBlockState(), 3);
        server.player.tick();
        assertTrue(server.player.hasEffect(MobEffects.CONDUIT_POWER) && server.player.hasEffect(MobEffects.HASTE));
    }

    /** A trunk of four logs at x=20 with a ring of leaves at its top; the axe cuts the bottom log. */
    private static ServerLevel cutTree(Element element, boolean leaves) throws Exception {
        Server server = Server.start();
        // Four oak logs stacked at x=20, z=0, from y=0 up to y=3.
        for (int y = 0; y < 4; y++) {
            server.overworld.setBlock(new BlockPos(20, y, 0), Blocks.OAK_LOG.defaultBlockState(), 3);
        }
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(19, 3, -1), new BlockPos(21, 3, 1))) {
            // The 3x3 layer at y=3 minus the top log gives eight leaves. With leaves false the
            // trunk stands bare.
            if (leaves && !pos.equals(new BlockPos(20, 3, 0))) {
                server.overworld.setBlock(pos, Blocks.OAK_LEAVES.defaultBlockState(), 3);
            }
        }
        server.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(tool(ElementalToolType.AXE, element)));
        // Only the bottom log is mined, so every other change in the scene comes from the axe.
        server.mine(server.player, new BlockPos(20, 0, 0));
        return server.overworld;
    }

    @Test
    void axesFellOrTransformWholeTrees() throws Exception {
        ServerLevel fire = cutTree(Element.FIRE, true);
        // The fire axe yields 16 charcoal, written as 4 * 2 + 8 against a tree of four logs and
        // eight leaves. The top log and the leaf beside it must be gone.
        assertEquals(4 * 2 + 8, dropped(fire, Items.CHARCOAL));
        assertTrue(fire.getBlockState(new BlockPos(20, 3, 0)).isAir() && fire.getBlockState(new BlockPos(19, 3, 0)).isAir());

        ServerLevel earth = cutTree(Element.EARTH, true);
        // The earth axe drops oak logs totalling 8 and leaves totalling 8, and it clears the third
        // log.
        assertEquals(4 + 4, dropped(earth, Items.OAK_LOG));
        assertEquals(8, dropped(earth, Items.OAK_LEAVES));
        assertTrue(earth.getBlockState(new BlockPos(20, 2, 0)).isAir());

        ServerLevel light = cutTree(Element.LIGHT, true);
        // The light axe turns both the cut bottom log and the far corner leaf at (21,3,1) into
        // glowstone.
        assertTrue(light.getBlockState(new BlockPos(20, 0, 0)).is(Blocks.GLOWSTONE) && light.getBlockState(new BlockPos(21, 3, 1)).is(Blocks.GLOWSTONE));

        // Without leaves the fire axe yields no charcoal and the log above the cut stays, so in
        // this scene the felling only happens when the leaf layer is present.
        ServerLevel bare = cutTree(Element.FIRE, false);
        assertEquals(0, dropped(bare, Items.CHARCOAL));
        assertTrue(bare.getBlockState(new BlockPos(20, 1, 0)).is(Blocks.OAK_LOG));
    }

    @Test
    void toolTooltipsNameTheirPowers() {
        // Line index 2 is matched by prefix, so any line inserted above it shifts the match and
        // breaks these asserts.
        List<String> firePickaxe = tooltip(tool(ElementalToolType.PICKAXE, Element.FIRE));
        assertEquals(4, firePickaxe.size());
        assertTrue(firePickaxe.get(2).startsWith("Pickaxe special: mined stone erupts"));
        assertEquals(3, tooltip(tool(ElementalToolType.SHOVEL, Element.FIRE)).size());
        List<String> mixedHoe = tooltip(tool(ElementalToolType.HOE, null));
        assertEquals(4, mixedHoe.size());
        assertTrue(mixedHoe.get(2).startsWith("Special: combines every hoe aura"));
    }
}
