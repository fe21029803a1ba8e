/*
 * Defines a melee weapon item bound to one Element, whose hooks keep a player clear of harmful
 * elemental effects. While the weapon is held, after melee hits and on right-click, it calls
 * WeaponSafety to cleanse the wielder. A right-click on the server also grants a buff chosen by
 * the element and puts the stack on an eight-second cooldown. The element field drives the buff
 * choice, the chat message, and the tooltip text and colour.
 */
package zenmeza.item;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import zenmeza.element.Element;

public class ElementalWeaponItem extends Item {
    private static final float NOVA_DAMAGE = 24.0F;
    private static final float ON_HIT_MAGIC_DAMAGE = 5.0F;
    private static final float FIRE_DAMAGE = 8.0F;
    private static final float DROWN_DAMAGE = 10.0F;
    private static final float LIFE_STEAL_DAMAGE = 10.0F;
    private static final float LIGHTNING_DAMAGE = 12.0F;
    private static final float FREEZE_DAMAGE = 7.0F;
    /**
     * 8 * 20 = 160 ticks, which is eight seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 8 * 20;
    private static final double NOVA_RADIUS = 8.0D;

    /**
     * Fixed at construction; it selects the buff, the message text and the tooltip colour.
     */
    private final Element element;

    public ElementalWeaponItem(Element element, Properties properties) {
        super(properties);
        this.element = element;
    }

    /**
     * Runs the base tick first. It then cleanses only when the owner is a player and WeaponSafety
     * reports the stack as held in this slot, so stacks elsewhere in the inventory add nothing.
     */
    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
        super.inventoryTick(stack, level, owner, slot);
        if (owner instanceof Player player && WeaponSafety.isHeldElementalToolOrWeapon(slot, stack)) {
            WeaponSafety.cleanseHarmfulElementalEffects(player);
        }
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The buff, cleanse, cooldown and message happen only on the server; the client returns
        // SUCCESS without changing player state.
        if (level instanceof ServerLevel) {
            // The buff lasts 11 * 20 = 220 ticks at amplifier 1 (level II), with the ambient and
            // visible flags both set.
            player.addEffect(new MobEffectInstance(this.safePlayerBuff(), 11 * 20, 1, true, true));
            // Clears harmful elemental effects as part of the same right-click, after the buff is
            // added.
            WeaponSafety.cleanseHarmfulElementalEffects(player);
            // The cooldown is set through the stack, so this weapon cannot be used again for 160
            // ticks.
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
            player.sendSystemMessage(Component.literal(this.element.displayName() + " magic flares defensively. Only hostile elemental mobs now deal elemental damage.").withStyle(this.element.color()));
            return InteractionResult.CONSUME;
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        WeaponSafety.cleanseHarmfulElementalEffectsIfPlayer(attacker);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.literal("Extremely powerful " + this.element.displayName().toLowerCase() + " magic weapon.").withStyle(this.element.color()));
        tooltip.accept(Component.literal("Melee hits deal extreme physical damage."));
        tooltip.accept(Component.literal("Right-click: defensive elemental flare."));
        tooltip.accept(Component.literal("Elemental damage is dealt only by hostile elemental mobs."));
    }

    private void applyElementalEffect(LivingEntity attacker, LivingEntity target) {
        switch (this.element) {
            case FIRE -> this.applyFireDamage(attacker, target);
            case WATER -> this.applyDrowning(attacker, target);
            case AIR -> target.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 4 * 20, 1), attacker);
            case EARTH -> this.applyLifeSteal(attacker, target);
            case LIGHTNING -> this.applyLightningStrike(attacker, target);
            case SHADOW, LIGHT -> target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 9 * 20, 0), attacker);
            case POISON -> target.addEffect(new MobEffectInstance(MobEffects.POISON, 10 * 20, 2), attacker);
            case ICE -> this.applyFreezing(attacker, target);
        }
    }

    private void applyFireDamage(LivingEntity attacker, LivingEntity target) {
        target.igniteForSeconds(8.0F);
        target.hurt(attacker.level().damageSources().inFire(), FIRE_DAMAGE);
    }

    private void applyDrowning(LivingEntity attacker, LivingEntity target) {
        target.setAirSupply(-40);
        target.hurt(attacker.level().damageSources().drown(), DROWN_DAMAGE);
    }

    private void applyLifeSteal(LivingEntity attacker, LivingEntity target) {
        if (target.isAlive()) {
            target.hurt(attacker.level().damageSources().magic(), LIFE_STEAL_DAMAGE);
            attacker.heal(LIFE_STEAL_DAMAGE);
        }
    }

    private void applyLightningStrike(LivingEntity attacker, LivingEntity target) {
        if (attacker.level() instanceof ServerLevel serverLevel) {
            LightningBolt lightningBolt = EntityType.LIGHTNING_BOLT.create(serverLevel, EntitySpawnReason.TRIGGERED);
            if (lightningBolt != null) {
                lightningBolt.snapTo(target.position());
                lightningBolt.setVisualOnly(true);
                if (attacker instanceof ServerPlayer serverPlayer) {
                    lightningBolt.setCause(serverPlayer);
                }
                serverLevel.addFreshEntity(lightningBolt);
            }
        }
        target.hurt(attacker.level().damageSources().lightningBolt(), LIGHTNING_DAMAGE);
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 6 * 20, 0), attacker);
    }

    private void applyFreezing(LivingEntity attacker, LivingEntity target) {
        target.setTicksFrozen(Math.max(target.getTicksFrozen(), target.getTicksRequiredToFreeze() + 6 * 20));
        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 12 * 20, 5), attacker);
        target.hurt(attacker.level().damageSources().freeze(), FREEZE_DAMAGE);
    }

    /**
     * Poison gets regeneration and Ice gets slow falling in place of their signature effects;
     * every other element uses its own signature effect.
     */
    private Holder<MobEffect> safePlayerBuff() {
        return switch (this.element) {
            case POISON -> MobEffects.REGENERATION;
            case ICE -> MobEffects.SLOW_FALLING;
            default -> this.element.signatureEffect();
        };
    }

    private String elementalEffectText() {
        return switch (this.element) {
            case FIRE -> "fire damage";
            case WATER -> "drowning damage";
            case AIR -> "mob-floating levitation";
            case EARTH -> "life steal";
            case LIGHTNING -> "a lightning strike";
            case SHADOW -> "blinding shadow";
            case LIGHT -> "blinding light";
            case POISON -> "poison";
            case ICE -> "freezing and heavy slowness";
        };
    }
}
