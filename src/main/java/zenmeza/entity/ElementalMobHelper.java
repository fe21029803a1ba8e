/*
 * Shared server-side behaviour for elemental mobs. tickAura emits periodic element particles.
 * applyMeleeEffect gives one living target the element's status effects, bonus magic damage and a
 * particle burst. applyAreaEffect repeats that step for each living entity near the attacker.
 */
package zenmeza.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;

import zenmeza.element.Element;

public final class ElementalMobHelper {
    /**
     * 100 ticks is five seconds at 20 ticks per second, the duration of most effects applied here.
     */
    private static final int ELEMENTAL_EFFECT_TICKS = 100;

    private ElementalMobHelper() {
    }

    public static void tickAura(Mob mob, Element element) {
        // Returns on the client and on every tick except each twentieth, so each mob's aura
        // appears about once a second.
        if (!(mob.level() instanceof ServerLevel serverLevel) || mob.tickCount % 20 != 0) {
            return;
        }

        // Six particles centred at 65% of the mob's height, spread across 35% of its width and 25%
        // of its height. For example, a 2-block-tall mob gets them 1.3 blocks up.
        serverLevel.sendParticles(
            particleFor(element),
            mob.getX(),
            mob.getY() + mob.getBbHeight() * 0.65D,
            mob.getZ(),
            6,
            mob.getBbWidth() * 0.35D,
            mob.getBbHeight() * 0.25D,
            mob.getBbWidth() * 0.35D,
            0.025D
        );
    }

    public static void applyMeleeEffect(ServerLevel level, Mob attacker, Entity target, Element element) {
        // Both checks must pass, so any other mob passed as attacker does nothing. Non-living
        // targets are skipped below.
        if (!(attacker instanceof ElementalMob) || !(attacker instanceof Monster)) {
            return;
        }

        if (target instanceof LivingEntity livingTarget) {
            switch (element) {
                case FIRE -> {
                    livingTarget.igniteForSeconds(5.0F);
                    dealHostileElementalDamage(level, attacker, livingTarget, 5.0F);
                }
                case WATER -> {
                    // Lowers air to -20 unless it is already lower: 300 becomes -20, while -30
                    // stays -30.
                    livingTarget.setAirSupply(Math.min(livingTarget.getAirSupply(), -20));
                    livingTarget.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, ELEMENTAL_EFFECT_TICKS, 1), attacker);
                    dealHostileElementalDamage(level, attacker, livingTarget, 4.0F);
                }
                case AIR -> {
                    livingTarget.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 40, 0), attacker);
                    dealHostileElementalDamage(level, attacker, livingTarget, 3.0F);
                }
                case EARTH -> {
                    livingTarget.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, ELEMENTAL_EFFECT_TICKS, 1), attacker);
                    // The vector points from the target to the attacker, which is the vector
                    // vanilla melee knockback uses, so the target is pushed away from the
                    // attacker.
                    livingTarget.knockback(1.2D, attacker.getX() - livingTarget.getX(), attacker.getZ() - livingTarget.getZ());
                    dealHostileElementalDamage(level, attacker, livingTarget, 4.0F);
                }
                case LIGHTNING -> {
                    livingTarget.addEffect(new MobEffectInstance(MobEffects.GLOWING, ELEMENTAL_EFFECT_TICKS, 0), attacker);
                    dealHostileElementalDamage(level, attacker, livingTarget, 5.0F);
                }
                case SHADOW -> {
                    livingTarget.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, ELEMENTAL_EFFECT_TICKS, 0), attacker);
                    dealHostileElementalDamage(level, attacker, livingTarget, 4.0F);
                }
                case LIGHT -> {
                    livingTarget.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200, 0), attacker);
                    dealHostileElementalDamage(level, attacker, livingTarget, 4.0F);
                }
                case POISON -> {
                    livingTarget.addEffect(new MobEffectInstance(MobEffects.POISON, ELEMENTAL_EFFECT_TICKS, 1), attacker);
                    dealHostileElementalDamage(level, attacker, livingTarget, 3.0F);
                }
                case ICE -> {
                    // Raises frozen ticks to at least 40 past the freeze threshold, so the target
                    // starts fully frozen. For example, a threshold of 140 gives 180.
                    livingTarget.setTicksFrozen(Math.max(livingTarget.getTicksFrozen(), livingTarget.getTicksRequiredToFreeze() + 40));
                    livingTarget.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, ELEMENTAL_EFFECT_TICKS, 2), attacker);
                    dealHostileElementalDamage(level, attacker, livingTarget, 4.0F);
                }
            }

            // Every living target gets this burst, including each one reached through
            // applyAreaEffect.
            level.sendParticles(
                particleFor(element),
                livingTarget.getX(),
                livingTarget.getY() + livingTarget.getBbHeight() * 0.5D,
                livingTarget.getZ(),
                14,
                0.35D,
                0.45D,
                0.35D,
                0.05D
            );
        }
    }

    public static void applyAreaEffect(ServerLevel level, Mob attacker, Element element, double radius) {
        // Searches the attacker's box grown by radius, leaving out the attacker itself and
        // anything that is not a living entity still alive.
        List<Entity> affectedEntities = level.getEntities(
            attacker,
            attacker.getBoundingBox().inflate(radius),
            entity -> entity instanceof LivingEntity livingEntity && livingEntity.isAlive()
        );

        for (Entity affectedEntity : affectedEntities) {
            applyMeleeEffect(level, attacker, affectedEntity, element);
        }
    }

    private static void dealHostileElementalDamage(ServerLevel level, Mob attacker, LivingEntity target, float amount) {
        // Clearing the hurt cooldown that the melee hit just started lets this bonus damage
        // register right after it instead of being ignored.
        target.invulnerableTime = 0;
        target.hurt(level.damageSources().indirectMagic(attacker, attacker), amount);
    }

    private static ParticleOptions particleFor(Element element) {
        // A switch expression must cover every Element constant, so adding an element needs a case
        // here. Shadow and poison share the witch particle.
        return switch (element) {
            case FIRE -> ParticleTypes.FLAME;
            case WATER -> ParticleTypes.SPLASH;
            case AIR -> ParticleTypes.POOF;
            case EARTH -> ParticleTypes.ASH;
            case LIGHTNING -> ParticleTypes.ELECTRIC_SPARK;
            case SHADOW, POISON -> ParticleTypes.WITCH;
            case LIGHT -> ParticleTypes.HAPPY_VILLAGER;
            case ICE -> ParticleTypes.SNOWFLAKE;
        };
    }
}
