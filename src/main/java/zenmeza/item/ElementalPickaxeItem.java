/*
 * A pickaxe item whose behaviour depends on the elements copied into it at construction. Dig speed
 * goes up for obsidian when SHADOW is present, and for every pickaxe-mineable block when the tool
 * holds as many elements as the Element enum has constants. After a server-side break of a
 * pickaxe-mineable or obsidian block, mineBlock hands off to applyPickaxeAbilities. That method
 * drops element rewards, runs the FIRE burst and then rewrites a 3x3x3 cube for ICE, LIGHT and
 * AIR. Hit effects, protection ticks and tooltip lines are passed to ElementalToolHelper.
 */
package zenmeza.item;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import zenmeza.element.Element;

public class ElementalPickaxeItem extends Item {
    /**
     * Fixed speeds that getDestroySpeed returns in place of the base item's speed for the
     * mixed-element case and the SHADOW-on-obsidian case.
     */
    private static final float MIXED_ELEMENTAL_INSTANT_DIG_SPEED = 4096.0F;
    private static final float SHADOW_OBSIDIAN_DIG_SPEED = 2048.0F;
    /**
     * Half-width of the cube around the mined block used by the fire burst and the transform; 1
     * gives 3x3x3, which is 27 positions with the centre.
     */
    private static final int PICKAXE_TRANSFORM_RADIUS = 1;
    /**
     * Duplicates are kept here; applyPickaxeAbilities collapses them through an EnumSet, while the
     * length check in isMixedElementalPickaxe still counts them.
     */
    private final Element[] elements;

    public ElementalPickaxeItem(Element element, Properties properties) {
        this(new Element[]{element}, properties);
    }

    public ElementalPickaxeItem(Element[] elements, Properties properties) {
        super(properties);
        // Cloned so later writes to the caller's array do not change the item's elements.
        this.elements = elements.clone();
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        ElementalToolHelper.postHurtEnemy(this.elements, stack, target, attacker);
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // The SHADOW check runs first, so obsidian gets 2048 even when the mixed-element rule
        // below would also match it.
        if (this.hasElement(Element.SHADOW) && isObsidian(state)) {
            return SHADOW_OBSIDIAN_DIG_SPEED;
        }
        if (this.isMixedElementalPickaxe() && state.is(BlockTags.MINEABLE_WITH_PICKAXE)) {
            return MIXED_ELEMENTAL_INSTANT_DIG_SPEED;
        }
        return super.getDestroySpeed(stack, state);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity owner) {
        // Keep vanilla block-break side effects first.
        boolean result = super.mineBlock(stack, level, state, pos, owner);
        // Abilities run only on the server and only for blocks accepted by
        // shouldApplyPickaxeAbility; the vanilla result is returned either way.
        if (!level.isClientSide() && shouldApplyPickaxeAbility(state)) {
            this.applyPickaxeAbilities(level, state, pos, owner);
        }
        return result;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
        super.inventoryTick(stack, level, owner, slot);
        ElementalToolHelper.inventoryTickElementalProtection(stack, level, owner, slot);
        if (!this.hasElement(Element.WATER) || !(owner instanceof LivingEntity living)) {
            return;
        }
        // Every tick spent underwater in either hand re-adds 80-tick Haste at amplifier 2 and
        // Conduit Power, both ambient and without particles but with an icon. The effects
        // therefore persist while these conditions hold and run out within 80 ticks after.
        if ((slot == EquipmentSlot.MAINHAND || slot == EquipmentSlot.OFFHAND) && living.isUnderWater()) {
            living.addEffect(new MobEffectInstance(MobEffects.HASTE, 80, 2, true, false, true));
            living.addEffect(new MobEffectInstance(MobEffects.CONDUIT_POWER, 80, 0, true, false, true));
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        ElementalToolHelper.appendHoverText(this.elements, ElementalToolType.PICKAXE, tooltip);
    }

    private boolean isMixedElementalPickaxe() {
        // Compares the array length with the number of Element constants.
        return this.elements.length == Element.values().length;
    }

    private boolean hasElement(Element element) {
        for (Element activeElement : this.elements) {
            if (activeElement == element) {
                return true;
            }
        }
        return false;
    }

    private void applyPickaxeAbilities(Level level, BlockState minedState, BlockPos origin, LivingEntity owner) {
        // The EnumSet drops duplicate elements, so each reward or ability fires once per break.
        EnumSet<Element> activeElements = EnumSet.noneOf(Element.class);
        for (Element element : this.elements) {
            activeElements.add(element);
        }

        // Rewards come first, then the fire burst, then the transform. Because the burst runs
        // before the transform, neighbours it removes no longer pass canTransformNeighbor.
        dropElementalPickaxeRewards(level, origin, activeElements);
        if (activeElements.contains(Element.FIRE)) {
            createPlayerSafeFieryBlockBurst(level, origin, owner);
        }

        List<Element> blockTransformElements = blockTransformElements(activeElements);
        // Without ICE, LIGHT or AIR there is nothing to place, so the cube is left alone.
        if (blockTransformElements.isEmpty()) {
            return;
        }

        // Counts only the positions actually replaced, so the element cycle in
        // replacementForMinedBlock advances once per changed block.
        int index = 0;
        for (BlockPos transformPos : BlockPos.betweenClosed(
                origin.offset(-PICKAXE_TRANSFORM_RADIUS, -PICKAXE_TRANSFORM_RADIUS, -PICKAXE_TRANSFORM_RADIUS),
                origin.offset(PICKAXE_TRANSFORM_RADIUS, PICKAXE_TRANSFORM_RADIUS, PICKAXE_TRANSFORM_RADIUS)
        )) {
            // The iterator reuses one mutable position, so a fixed copy is taken before comparing
            // and writing.
            BlockPos immutablePos = transformPos.immutable();
            // The origin is already broken in the level, so its state before the break is used.
            // The origin is always replaced, while neighbours are replaced only when
            // canTransformNeighbor accepts them.
            BlockState currentState = immutablePos.equals(origin) ? minedState : level.getBlockState(immutablePos);
            if (!immutablePos.equals(origin) && !canTransformNeighbor(currentState)) {
                continue;
            }

            BlockState replacement = replacementForMinedBlock(blockTransformElements, index++);
            // Flag 3 notifies neighbouring blocks and sends the change to clients.
            level.setBlock(immutablePos, replacement, 3);
        }
    }

    private static boolean shouldApplyPickaxeAbility(BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_PICKAXE) || isObsidian(state);
    }

    private static boolean canTransformNeighbor(BlockState state) {
        return shouldApplyPickaxeAbility(state) && !state.isAir();
    }

    private static boolean isObsidian(BlockState state) {
        return state.is(Blocks.OBSIDIAN) || state.is(Blocks.CRYING_OBSIDIAN);
    }

    private static List<Element> blockTransformElements(EnumSet<Element> activeElements) {
        // The order is always ICE, LIGHT, AIR, whatever order the item's array has.
        List<Element> transformElements = new ArrayList<>(3);
        if (activeElements.contains(Element.ICE)) {
            transformElements.add(Element.ICE);
        }
        if (activeElements.contains(Element.LIGHT)) {
            transformElements.add(Element.LIGHT);
        }
        if (activeElements.contains(Element.AIR)) {
            transformElements.add(Element.AIR);
        }
        return transformElements;
    }

    private static BlockState replacementForMinedBlock(List<Element> transformElements, int index) {
        // With [ICE, LIGHT, AIR], index 0 gives ice, 1 glowstone and 2 cobweb (turn 0). Index 3
        // gives snow (turn 1), index 5 white wool, and index 11 cobweb again (turn 3).
        Element selected = transformElements.get(Math.floorMod(index, transformElements.size()));
        int turn = Math.floorDiv(index, transformElements.size());
        return switch (selected) {
            case ICE -> (turn % 2 == 0 ? Blocks.ICE : Blocks.SNOW_BLOCK).defaultBlockState();
            case LIGHT -> Blocks.GLOWSTONE.defaultBlockState();
            case AIR -> (turn % 3 == 0 ? Blocks.COBWEB : Blocks.WHITE_WOOL).defaultBlockState();
            default -> Blocks.AIR.defaultBlockState();
        };
    }

    private static void dropElementalPickaxeRewards(Level level, BlockPos pos, EnumSet<Element> activeElements) {
        if (activeElements.contains(Element.POISON)) {
            // Poison adds one poison potion and four poison tipped arrows, lightning adds a
            // swiftness potion, and air adds two white wool and a cobweb, all at the mined
            // position.
            Block.popResource(level, pos, PotionContents.createItemStack(Items.POTION, Potions.POISON));

            ItemStack arrows = PotionContents.createItemStack(Items.TIPPED_ARROW, Potions.POISON);
            arrows.setCount(4);
            Block.popResource(level, pos, arrows);
        }

        if (activeElements.contains(Element.LIGHTNING)) {
            Block.popResource(level, pos, PotionContents.createItemStack(Items.POTION, Potions.SWIFTNESS));
        }

        if (activeElements.contains(Element.AIR)) {
            Block.popResource(level, pos, new ItemStack(Items.WHITE_WOOL, 2));
            Block.popResource(level, pos, new ItemStack(Items.COBWEB));
        }
    }

    private static void createPlayerSafeFieryBlockBurst(Level level, BlockPos origin, LivingEntity owner) {
        // Break the blocks around the mined block, skipping any that are close to a player.
        for (BlockPos burstPos : BlockPos.betweenClosed(
                origin.offset(-PICKAXE_TRANSFORM_RADIUS, -PICKAXE_TRANSFORM_RADIUS, -PICKAXE_TRANSFORM_RADIUS),
                origin.offset(PICKAXE_TRANSFORM_RADIUS, PICKAXE_TRANSFORM_RADIUS, PICKAXE_TRANSFORM_RADIUS)
        )) {
            if (burstPos.equals(origin)) {
                continue;
            }

            BlockState state = level.getBlockState(burstPos);
            // Air, blocks with negative hardness such as bedrock, and positions within reach of
            // any player are left in place.
            if (state.isAir() || state.getDestroySpeed(level, burstPos) < 0.0F || isProtectedPlayerNearby(level, burstPos)) {
                continue;
            }

            // Drops items and records the pickaxe holder as the breaker.
            level.destroyBlock(burstPos.immutable(), true, owner, 512);
        }
    }

    private static void igniteNearbyAir(Level level, BlockPos origin) {
        for (BlockPos firePos : BlockPos.betweenClosed(
                origin.offset(-PICKAXE_TRANSFORM_RADIUS, -PICKAXE_TRANSFORM_RADIUS, -PICKAXE_TRANSFORM_RADIUS),
                origin.offset(PICKAXE_TRANSFORM_RADIUS, PICKAXE_TRANSFORM_RADIUS, PICKAXE_TRANSFORM_RADIUS)
        )) {
            if (level.getRandom().nextFloat() < 0.45F && level.getBlockState(firePos).isAir() && !isProtectedPlayerNearby(level, firePos)) {
                level.setBlock(firePos.immutable(), Blocks.FIRE.defaultBlockState(), 3);
            }
        }
    }

    private static boolean isProtectedPlayerNearby(Level level, BlockPos pos) {
        for (Player player : level.players()) {
            // A squared distance of 4 means within 2 blocks of the block's centre, for any player
            // in the level.
            if (player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 4.0D) {
                return true;
            }
        }
        return false;
    }
}
