// Stand-in for Minecraft's DamageSources: each source with the tags its type has.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

public class DamageSources {
    @SafeVarargs
    private static DamageSource source(ResourceKey<DamageType> type, Entity cause, TagKey<DamageType>... tags) {
        return new DamageSource(type, Set.of(tags), cause);
    }

    public DamageSource inFire() {
        return source(DamageTypes.IN_FIRE, null, DamageTypeTags.IS_FIRE);
    }

    public DamageSource drown() {
        return source(DamageTypes.DROWN, null);
    }

    public DamageSource magic() {
        return source(DamageTypes.MAGIC, null);
    }

    /**
     * Drops the direct entity; as in Minecraft, getEntity gives the cause.
     */
    public DamageSource indirectMagic(Entity source, Entity cause) {
        return source(DamageTypes.INDIRECT_MAGIC, cause);
    }

    public DamageSource lightningBolt() {
        return source(DamageTypes.LIGHTNING_BOLT, null, DamageTypeTags.IS_LIGHTNING);
    }

    public DamageSource freeze() {
        return source(DamageTypes.FREEZE, null);
    }

    public DamageSource fall() {
        return source(DamageTypes.FALL, null, DamageTypeTags.IS_FALL);
    }

    public DamageSource explosion(Entity cause) {
        return source(DamageTypes.EXPLOSION, cause, DamageTypeTags.IS_EXPLOSION);
    }

    public DamageSource mobAttack(Entity mob) {
        return source(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Entity player) {
        return source(DamageTypes.PLAYER_ATTACK, player);
    }

    /**
     * Drops the arrow; as in Minecraft, getEntity gives the owner.
     */
    public DamageSource arrow(AbstractArrow arrow, Entity owner) {
        return source(DamageTypes.ARROW, owner);
    }
}
