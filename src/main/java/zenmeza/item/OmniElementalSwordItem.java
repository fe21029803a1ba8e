/*
 * Defines a sword item whose right-click, held ticks and melee hits only help the wielder. On the
 * server a right-click grants a fixed set of beneficial effects, calls
 * WeaponSafety.cleanseHarmfulElementalEffects, starts a 200-tick cooldown and sends a chat
 * message. While the sword is in a slot WeaponSafety accepts, each server inventory tick repeats
 * that cleanse. After a melee hit the attacker receives the same boons and cleanse, and this class
 * adds nothing to the target. The tooltip restates this as fixed text.
 */
package zenmeza.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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

/**
 * Extends plain Item, so attack damage, speed and durability come from the Properties passed in,
 * which ModItems builds with NETHERITE sword properties, 8192 durability and fire resistance.
 */
public class OmniElementalSwordItem extends Item {
    private static final int MAX_RANDOM_MAGIC_BONUS = 20;
    private static final float NOVA_DAMAGE = 72.0F;
    private static final float FIRE_DAMAGE = 8.0F;
    private static final float DROWN_DAMAGE = 10.0F;
    private static final float LIFE_STEAL_DAMAGE = 10.0F;
    private static final float LIGHTNING_DAMAGE = 12.0F;
    private static final float FREEZE_DAMAGE = 7.0F;
    /**
     * 200 ticks is 10 seconds at the standard 20 ticks per second, and it gates only the
     * right-click, since melee hits start no cooldown here.
     */
    private static final int COOLDOWN_TICKS = 200;
    private static final double NOVA_RADIUS = 10.0D;

    public OmniElementalSwordItem(Properties properties) {
        super(properties);
    }

    /**
     * The ServerLevel parameter means this runs server-side. The cleanse repeats on every tick for
     * as long as WeaponSafety.isHeldElementalToolOrWeapon accepts the slot and stack, and owners
     * that are not players are skipped.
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
        if (level instanceof ServerLevel) {
            applyAllSelfBoons(player);
            WeaponSafety.cleanseHarmfulElementalEffects(player);
            // The cooldown goes through the stack, blocking further right-clicks for
            // COOLDOWN_TICKS.
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
            player.sendSystemMessage(Component.literal("Omni-elemental power shields you. Only hostile elemental mobs now deal elemental damage.").withStyle(ChatFormatting.LIGHT_PURPLE));
            return InteractionResult.CONSUME;
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Only the attacker is affected. The IfPlayer cleanse variant is used because the attacker
     * here can be any LivingEntity, such as a mob holding the sword.
     */
    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        applyAllSelfBoons(attacker);
        WeaponSafety.cleanseHarmfulElementalEffectsIfPlayer(attacker);
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            TooltipContext context,
            TooltipDisplay display,
            Consumer<Component> tooltipAdder,
            TooltipFlag flag
    ) {
        // These are literal strings rather than translation keys, so they show unchanged in every
        // client language.
        tooltipAdder.accept(Component.literal("A sword forged from every Shardbound element.").withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltipAdder.accept(Component.literal("Melee hits deal extreme physical damage before crits and enchantments."));
        tooltipAdder.accept(Component.literal("On hit: grants protective boons without dealing elemental damage."));
        tooltipAdder.accept(Component.literal("Right-click: defensive omni-elemental shield."));
        tooltipAdder.accept(Component.literal("Elemental damage is dealt only by hostile elemental mobs."));
    }

    private void applyAllElementalEffects(LivingEntity attacker, LivingEntity target) {
        applyFireDamage(attacker, target);
        applyDrowning(attacker, target);
        target.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 80, 1), attacker);
        applyLifeSteal(attacker, target);
        applyLightningStrike(attacker, target);
        target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 180, 0), attacker);
        target.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 2), attacker);
        applyFreezing(attacker, target);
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
        if (attacker.level() instanceof ServerLevel level) {
            LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
            if (lightning != null) {
                lightning.snapTo(target.position());
                lightning.setVisualOnly(true);
                if (attacker instanceof ServerPlayer serverPlayer) {
                    lightning.setCause(serverPlayer);
                }

                level.addFreshEntity(lightning);
            }
        }

        target.hurt(attacker.level().damageSources().lightningBolt(), LIGHTNING_DAMAGE);
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 120, 0), attacker);
    }

    private void applyFreezing(LivingEntity attacker, LivingEntity target) {
        target.setTicksFrozen(Math.max(target.getTicksFrozen(), target.getTicksRequiredToFreeze() + 120));
        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 240, 5), attacker);
        target.hurt(attacker.level().damageSources().freeze(), FREEZE_DAMAGE);
    }

    /**
     * Each effect is created with ambient and visible both true. Amplifiers are zero-based, so 1
     * means level II and REGENERATION's 2 means level III. Durations are in ticks: 220 is 11 s,
     * 160 is 8 s, 100 is 5 s and 80 is 4 s. Since this runs on every hit and every server-side
     * right-click, steady use keeps re-applying the boons.
     */
    private void applyAllSelfBoons(LivingEntity attacker) {
        attacker.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 220, 1, true, true));
        attacker.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 220, 0, true, true));
        attacker.addEffect(new MobEffectInstance(MobEffects.SPEED, 160, 1, true, true));
        attacker.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 160, 0, true, true));
        attacker.addEffect(new MobEffectInstance(MobEffects.HASTE, 160, 1, true, true));
        attacker.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 2, true, true));
        attacker.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 80, 0, true, true));
    }
}
