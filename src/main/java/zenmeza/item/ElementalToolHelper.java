/*
 * Static helpers shared by the elemental tool items: they build tooltip lines, strip harmful
 * elemental effects from a player holding a tool, and answer whether an elemental hoe's aura
 * covers a block. Tooltips follow a fixed pattern: the public overloads write a header, ask a
 * private builder for an optional special line, then write a footer. All hoe queries go through
 * isFarmlandNearHoe, which checks every player in the level against a 24-block radius and then
 * searches their inventory. The element-named wrappers differ only in the element they pass.
 */
package zenmeza.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import zenmeza.element.Element;

/**
 * Shared behaviour for Shardbound pickaxes, axes, shovels and hoes.
 */
public final class ElementalToolHelper {
    private static final float ON_HIT_MAGIC_DAMAGE = 3.0F;
    /**
     * Radius of a hoe aura in blocks, measured from the player to the centre of the queried block.
     */
    private static final double ELEMENTAL_HOE_FARMLAND_RADIUS = 24.0D;
    /**
     * Squared once here so that range checks compare against 576 with no square root.
     */
    private static final double ELEMENTAL_HOE_FARMLAND_RADIUS_SQR = ELEMENTAL_HOE_FARMLAND_RADIUS * ELEMENTAL_HOE_FARMLAND_RADIUS;

    /**
     * Private so no code outside the class can create an instance; every member is static.
     */
    private ElementalToolHelper() {
    }

    /**
     * Wraps the single element in a one-element array so that both entry points share the handling
     * below.
     */
    static void postHurtEnemy(Element element, ItemStack stack, LivingEntity target, LivingEntity attacker) {
        postHurtEnemy(new Element[] { element }, stack, target, attacker);
    }

    /**
     * Passes only the attacker to WeaponSafety to clear harmful elemental effects; the elements,
     * stack and target are not read.
     */
    static void postHurtEnemy(Element[] elements, ItemStack stack, LivingEntity target, LivingEntity attacker) {
        WeaponSafety.cleanseHarmfulElementalEffectsIfPlayer(attacker);
    }

    /**
     * Writes lines in a fixed order: a header in the element's colour, a mining line, the special
     * line if one exists, and the elemental-damage footer. The tool part of the header is
     * lower-cased from the display name, so PICKAXE gives "pickaxe".
     */
    static void appendHoverText(Element element, ElementalToolType toolType, Consumer<Component> tooltip) {
        tooltip.accept(Component.literal("Extremely powerful " + element.displayName().toLowerCase() + " magic " + toolType.displayName().toLowerCase() + ".")
                .withStyle(element.color()));
        tooltip.accept(Component.literal("Mines like a netherite tool with heavy elemental melee power."));
        // This call may add nothing, because the special builder skips combinations it has no text
        // for, which leaves a three-line tooltip.
        appendElementalToolSpecialTooltip(element, toolType, tooltip);
        tooltip.accept(Component.literal("Elemental damage is dealt only by hostile elemental mobs."));
    }

    static void appendHoverText(Element[] elements, ElementalToolType toolType, Consumer<Component> tooltip) {
        // Only an array of exactly one element takes the single-element path. Any other length,
        // including zero, gets the mixed text, so elements[0] is read only when it exists.
        if (elements.length == 1) {
            appendHoverText(elements[0], toolType, tooltip);
            return;
        }

        // The mixed header uses a fixed light-purple style, as there is no single element to take
        // a colour from.
        tooltip.accept(Component.literal("Mixed elemental " + toolType.displayName().toLowerCase() + " forged from every Shardbound element.")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.accept(Component.literal("Mines like a netherite tool with extreme durability and melee power."));
        appendMixedToolSpecialTooltip(toolType, tooltip);
        tooltip.accept(Component.literal("Elemental damage is dealt only by hostile elemental mobs."));
    }

    /**
     * Per-tick hook that cleanses only a player owner, and only when WeaponSafety reports the
     * stack as a held elemental tool or weapon in this slot. Other entities and stored stacks are
     * left alone.
     */
    static void inventoryTickElementalProtection(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
        if (owner instanceof Player player && WeaponSafety.isHeldElementalToolOrWeapon(slot, stack)) {
            WeaponSafety.cleanseHarmfulElementalEffects(player);
        }
    }

    /**
     * Empty stacks are rejected first, so an empty slot never matches. Otherwise the check
     * compares item identity with the registered mixed hoe.
     */
    public static boolean isMixedElementalHoe(ItemStack stack) {
        return !stack.isEmpty() && stack.getItem() == ModItems.MIXED_TOOLS.get(ElementalToolType.HOE);
    }

    public static boolean isElementalHoe(ItemStack stack, Element element) {
        // Looks up the hoe registered for this element in the per-tool-type map and compares item
        // identity.
        return !stack.isEmpty() && stack.getItem() == ModItems.TOOLS.get(ElementalToolType.HOE).get(element);
    }

    public static boolean hasElementalHoe(Player player, Element element) {
        // A mixed hoe anywhere in the inventory counts for every element, so it satisfies each
        // aura query below.
        return player.getInventory().contains(stack -> isElementalHoe(stack, element) || isMixedElementalHoe(stack));
    }

    /**
     * Unlike hasElementalHoe, this accepts only the mixed hoe.
     */
    public static boolean hasMixedElementalHoe(Player player) {
        return player.getInventory().contains(ElementalToolHelper::isMixedElementalHoe);
    }

    /**
     * Returns true at the first player in range who carries a matching hoe. Distance is taken to
     * the block centre. For the block at (10, 64, 10), the centre is (10.5, 64.5, 10.5): a player
     * 24 blocks away passes (576), while one 24.1 away fails (about 580.8).
     */
    public static boolean isFarmlandNearHoe(Level level, BlockPos pos, Element element) {
        for (Player player : level.players()) {
            // Distance is tested first and && short-circuits, so the inventory is searched only
            // for players in range.
            if (player.distanceToSqr(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= ELEMENTAL_HOE_FARMLAND_RADIUS_SQR
                    && hasElementalHoe(player, element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These wrappers fix which hoe grants each farmland behaviour: Water waters, Earth protects,
     * Air mists, Fire fireproofs crops and Poison stops poisonous potatoes.
     */
    public static boolean isFarmlandWateredByHoe(Level level, BlockPos pos) {
        return isFarmlandNearHoe(level, pos, Element.WATER);
    }

    public static boolean isFarmlandProtectedByHoe(Level level, BlockPos pos) {
        return isFarmlandNearHoe(level, pos, Element.EARTH);
    }

    public static boolean isFarmlandMistedByHoe(Level level, BlockPos pos) {
        return isFarmlandNearHoe(level, pos, Element.AIR);
    }

    public static boolean isCropFireProtectedByHoe(Level level, BlockPos pos) {
        return isFarmlandNearHoe(level, pos, Element.FIRE);
    }

    public static boolean isPoisonPotatoPreventedByHoe(Level level, BlockPos pos) {
        return isFarmlandNearHoe(level, pos, Element.POISON);
    }

    /**
     * Result runs from 0 to 2: one roll for an Earth hoe, plus one for Shadow when it is dark
     * outside or for Light otherwise. By day, Earth and Light hoes in range give 2. At night, a
     * lone Light hoe gives 0. A mixed hoe in range gives 2 at any time.
     */
    public static int cropGrowthBonusRolls(Level level, BlockPos pos) {
        int bonusRolls = 0;
        if (isFarmlandNearHoe(level, pos, Element.EARTH)) {
            bonusRolls++;
        }
        // Shadow and Light exclude each other, because the Light check is reached only when it is
        // not dark outside.
        if (level.isDarkOutside()) {
            if (isFarmlandNearHoe(level, pos, Element.SHADOW)) {
                bonusRolls++;
            }
        } else if (isFarmlandNearHoe(level, pos, Element.LIGHT)) {
            bonusRolls++;
        }
        return bonusRolls;
    }

    /**
     * Delegates to the Earth check, so a plain Earth hoe in range also makes this true, not only a
     * mixed hoe.
     */
    public static boolean isFarmlandProtectedByMixedHoe(Level level, BlockPos pos) {
        return isFarmlandProtectedByHoe(level, pos);
    }

    /**
     * The extra arguments are accepted but not read, so the output matches the three-argument
     * overload.
     */
    static void appendHoverText(Element element, ElementalToolType toolType, ItemStack stack,
                                TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        appendHoverText(element, toolType, tooltip);
    }

    private static void applyElementalEffect(Element element, LivingEntity attacker, LivingEntity target) {
        switch (element) {
            case FIRE -> target.igniteForSeconds(6.0F);
            case WATER -> target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 6 * 20, 1), attacker);
            case AIR -> target.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 2 * 20, 0), attacker);
            case EARTH -> target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 7 * 20, 1), attacker);
            case LIGHTNING -> target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 8 * 20, 0), attacker);
            case SHADOW -> target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 5 * 20, 0), attacker);
            case LIGHT -> attacker.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 4 * 20, 1));
            case POISON -> target.addEffect(new MobEffectInstance(MobEffects.POISON, 8 * 20, 1), attacker);
            case ICE -> target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 9 * 20, 3), attacker);
        }
    }

    /**
     * Chooses a line by tool type and then by element. Combinations with no case add nothing: the
     * pickaxe has no Earth line, the axe no Lightning line, the hoe no Lightning or Ice line, and
     * a shovel reaches no switch at all.
     */
    private static void appendElementalToolSpecialTooltip(Element element, ElementalToolType toolType, Consumer<Component> tooltip) {
        if (toolType == ElementalToolType.PICKAXE) {
            switch (element) {
                case FIRE -> tooltip.accept(Component.literal("Pickaxe special: mined stone erupts in a player-safe block-breaking blast without dealing elemental damage."));
                case WATER -> tooltip.accept(Component.literal("Pickaxe special: mines far better underwater by granting haste and conduit power while held."));
                case AIR -> tooltip.accept(Component.literal("Pickaxe special: gives white wool and cobwebs, and turns mined pickaxe blocks and nearby stone into more wool/webs."));
                case LIGHTNING -> tooltip.accept(Component.literal("Pickaxe special: drops speed potions while mining."));
                case SHADOW -> tooltip.accept(Component.literal("Pickaxe special: mines obsidian and crying obsidian extremely easily."));
                case LIGHT -> tooltip.accept(Component.literal("Pickaxe special: turns mined pickaxe blocks and nearby stone into glowstone."));
                case POISON -> tooltip.accept(Component.literal("Pickaxe special: drops poison potions and poison-tipped arrows while mining."));
                case ICE -> tooltip.accept(Component.literal("Pickaxe special: turns mined pickaxe blocks and nearby stone into snow and ice."));
                default -> {
                }
            }
            // Returns here so a pickaxe cannot fall through to the axe or hoe text.
            return;
        }

        if (toolType == ElementalToolType.AXE) {
            switch (element) {
                case FIRE -> tooltip.accept(Component.literal("Axe special: cutting a fully grown tree converts its trunk and leaves into charcoal drops."));
                case WATER -> tooltip.accept(Component.literal("Axe special: turns fully grown trees into water."));
                case AIR -> tooltip.accept(Component.literal("Axe special: turns fully grown trees into white wool and cobwebs."));
                case EARTH -> tooltip.accept(Component.literal("Axe special: completely fells fully grown trees and gives extra wood."));
                case SHADOW -> tooltip.accept(Component.literal("Axe special: turns fully grown trees into obsidian and crying obsidian."));
                case LIGHT -> tooltip.accept(Component.literal("Axe special: turns fully grown trees into glowstone."));
                case POISON -> tooltip.accept(Component.literal("Axe special: turns fully grown trees into poison potions and poison arrows."));
                case ICE -> tooltip.accept(Component.literal("Axe special: turns fully grown trees into snow and ice."));
                default -> {
                }
            }
            return;
        }

        // Shovels stop here, so only hoes reach the aura switch.
        if (toolType != ElementalToolType.HOE) {
            return;
        }

        switch (element) {
            case FIRE -> tooltip.accept(Component.literal("Hoe aura: makes nearby crops immune to fire spreading and burning."));
            case WATER -> tooltip.accept(Component.literal("Hoe aura: keeps nearby farmland fully watered."));
            case AIR -> tooltip.accept(Component.literal("Hoe aura: covers nearby farmland in protective mist."));
            case EARTH -> tooltip.accept(Component.literal("Hoe aura: speeds crop growth and stops nearby farmland from being destroyed."));
            case SHADOW -> tooltip.accept(Component.literal("Hoe aura: speeds nearby crop growth at night."));
            case LIGHT -> tooltip.accept(Component.literal("Hoe aura: speeds nearby crop growth during the day."));
            case POISON -> tooltip.accept(Component.literal("Hoe aura: prevents poisonous potatoes from nearby potato harvests."));
            default -> {
            }
        }
    }

    /**
     * All four tool types have a case, so every mixed tool gets exactly one special line.
     */
    private static void appendMixedToolSpecialTooltip(ElementalToolType toolType, Consumer<Component> tooltip) {
        switch (toolType) {
            case PICKAXE -> tooltip.accept(Component.literal("Special: combines every pickaxe power: instant pickaxe mining, easy obsidian, fiery blasts, underwater haste, snow/ice, glowstone, wool/cobweb drops and transformations, poison potion/arrows, and speed potion drops."));
            case AXE -> tooltip.accept(Component.literal("Special: combines every axe power: fully grown trees are felled for extra wood, charcoal, poison potions/arrows, and elemental water, ice, glowstone, obsidian, wool, and cobweb transformations."));
            case SHOVEL -> tooltip.accept(Component.literal("Special: instantly clears grass, dirt, sand, red sand, and gravel."));
            case HOE -> tooltip.accept(Component.literal("Special: combines every hoe aura: fireproofs crops, waters farmland, adds mist, prevents poisonous potatoes, protects farmland, and speeds crops by day or night."));
            default -> {
            }
        }
    }
}
