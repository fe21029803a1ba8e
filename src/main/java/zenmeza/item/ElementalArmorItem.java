/*
 * Armor that, once its wearer fills all four armor slots with the set of its element, cancels fall
 * distance and burning every tick. Every 40 game ticks it also refreshes a shared base of
 * Resistance and Absorption plus element-specific effects. hasFullSet decides eligibility by
 * comparing each equipped item against the ModItems.ARMOR table for that element, and
 * hasAnyFullSet repeats that check across every Element. The tooltip is built from the element's
 * display name and colour.
 */
package zenmeza.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import zenmeza.element.Element;

public class ElementalArmorItem extends Item {
    /**
     * Element whose full set this piece belongs to; both the set check in inventoryTick and the
     * tooltip text and colour depend on it.
     */
    private final Element element;

    public ElementalArmorItem(Element element, Properties properties) {
        super(properties);
        this.element = element;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        // Non-players, and players missing any of the four matching pieces, get nothing; a full
        // set of a different element does not count for this item.
        if (!(entity instanceof Player player) || !hasFullSet(player, element)) {
            return;
        }

        // Zeroing fall distance every tick keeps it from building up, so landing deals no fall
        // damage; clearFire puts out burning on every tick as well.
        player.fallDistance = 0.0F;
        player.clearFire();

        // Effects are reapplied only when game time is a multiple of 40, and durations of 100 and
        // 220 ticks outlast that gap, so they never lapse between refreshes. Example: a 100-tick
        // effect applied at tick 80 would end at 180 but is renewed at 120.
        if (level.getGameTime() % 40L != 0L) {
            return;
        }

        // Arguments are duration in ticks, zero-based amplifier (3 means level IV), ambient,
        // particles (off) and icon shown.
        player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 100, 3, true, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 220, 2, true, false, true));

        switch (element) {
            case FIRE -> {
                player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 220, 0, true, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 100, 1, true, false, true));
            }
            case WATER -> {
                player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 220, 0, true, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 100, 0, true, false, true));
            }
            case AIR -> {
                player.addEffect(new MobEffectInstance(MobEffects.SPEED, 100, 2, true, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 100, 1, true, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 100, 0, true, false, true));
            }
            case EARTH -> {
                // Earth stacks a Resistance instance one amplifier above the shared one.
                player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 100, 4, true, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.HASTE, 100, 1, true, false, true));
            }
            case LIGHTNING -> {
                player.addEffect(new MobEffectInstance(MobEffects.SPEED, 100, 3, true, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.HASTE, 100, 2, true, false, true));
            }
            case SHADOW -> {
                player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 100, 0, true, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 220, 0, true, false, true));
            }
            case LIGHT -> {
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 2, true, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0, true, false, true));
            }
            case POISON -> {
                // Poison is stripped only at each 40-tick refresh, not on every tick.
                player.removeEffect(MobEffects.POISON);
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 1, true, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 100, 1, true, false, true));
            }
            case ICE -> {
                player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 220, 0, true, false, true));
                player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 100, 0, true, false, true));
            }
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.literal(element.displayName() + " armor forged from a " + element.displayName().toLowerCase() + " core.")
            .withStyle(element.color()));
        tooltip.accept(Component.literal("Full set: massive protection, no fall damage, fire/blast protection, and elemental buffs."));
    }

    /**
     * Compares item identity in each armor slot with the ModItems.ARMOR entry for the element and
     * that ArmorPiece; stack count, damage and components are ignored, and evaluation stops at the
     * first mismatch.
     */
    public static boolean hasFullSet(Player player, Element element) {
        return player.getItemBySlot(EquipmentSlot.HEAD).getItem() == ModItems.ARMOR.get(element).get(ArmorPiece.HELMET)
            && player.getItemBySlot(EquipmentSlot.CHEST).getItem() == ModItems.ARMOR.get(element).get(ArmorPiece.CHESTPLATE)
            && player.getItemBySlot(EquipmentSlot.LEGS).getItem() == ModItems.ARMOR.get(element).get(ArmorPiece.LEGGINGS)
            && player.getItemBySlot(EquipmentSlot.FEET).getItem() == ModItems.ARMOR.get(element).get(ArmorPiece.BOOTS);
    }

    /**
     * True as soon as any Element's set is fully worn, false when none is.
     */
    public static boolean hasAnyFullSet(Player player) {
        for (Element element : Element.values()) {
            if (hasFullSet(player, element)) {
                return true;
            }
        }
        return false;
    }
}
