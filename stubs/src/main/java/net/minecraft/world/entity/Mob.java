// Stand-in for Minecraft's Mob: a living thing that attacks with its attack damage.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target instanceof LivingEntity living
            && living.hurt(level.damageSources().mobAttack(this), (float) getAttributeValue("attack_damage"));
    }
}
