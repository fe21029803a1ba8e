// Stand-in for Minecraft's AbstractArrow: it flies straight along its shot and stops at the first block in its way,
// or at the first living thing other than its owner, which it hurts before its after-hurt effects.
package net.minecraft.world.entity.projectile.arrow;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    private static final int STEPS_PER_TICK = 8;
    private final Entity owner;
    private float baseDamage = 2.0F;
    private Vec3 movement = new Vec3(0.0D, 0.0D, 0.0D);

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level, LivingEntity owner) {
        super(type, level);
        this.owner = owner;
        setPos(owner.getX(), owner.getY() + owner.getBbHeight() * 0.85D - 0.1D, owner.getZ());
    }

    public void setBaseDamageFromMob(float velocity) {
        baseDamage = velocity * 2.0F;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // inaccuracy is ignored here; Minecraft adds random spread scaled by it.
        double length = Math.sqrt(x * x + y * y + z * z);
        movement = new Vec3(x / length * velocity, y / length * velocity, z / length * velocity);
    }

    @Override
    public void tick() {
        super.tick();
        // No gravity or drag acts here, and hitting a block removes the arrow; Minecraft's arrow
        // falls, slows and sticks in the block.
        for (int step = 0; step < STEPS_PER_TICK && !isRemoved(); step++) {
            setPos(getX() + movement.x / STEPS_PER_TICK, getY() + movement.y / STEPS_PER_TICK, getZ() + movement.z / STEPS_PER_TICK);
            List<Entity> struck = level().getEntities(this, new AABB(getX(), getY(), getZ(), getX(), getY(), getZ()),
                entity -> entity != owner && entity instanceof LivingEntity);
            if (!struck.isEmpty() && struck.get(0) instanceof LivingEntity target
                    && target.hurt(level().damageSources().arrow(this, owner), baseDamage)) {
                doPostHurtEffects(target);
            }
            if (!struck.isEmpty() || !level().getBlockState(blockPosition()).isAir()) {
                discard();
            }
        }
    }

    protected void doPostHurtEffects(LivingEntity target) {
    }
}
