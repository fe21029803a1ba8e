package zenmeza.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.level.Level;

import zenmeza.element.Element;

public class ElementalSkeleton extends Skeleton implements ElementalMob {
    private final Element element;

    public ElementalSkeleton(EntityType<? extends Skeleton> entityType, Level level, Element element) {
        super(entityType, level);
        this.element = element;
    }

    @Override
    public void tick() {
        super.tick();
        ElementalMobHelper.tickAura(this, element);
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hurt = super.doHurtTarget(level, target);
        if (hurt) {
            ElementalMobHelper.applyMeleeEffect(level, this, target, element);
        }
        return hurt;
    }

    @Override
    public void performRangedAttack(LivingEntity target, float maxRange) {
        super.performRangedAttack(target, maxRange);
        if (this.level() instanceof ServerLevel serverLevel && target.isAlive() && this.hasLineOfSight(target)) {
            ElementalMobHelper.applyMeleeEffect(serverLevel, this, target, element);
        }
    }

    @Override
    public Element shardbound$getElement() {
        return this.element;
    }

    @Override
    public ElementalMobFamily shardbound$getFamily() {
        return ElementalMobFamily.SKELETON;
    }
}
