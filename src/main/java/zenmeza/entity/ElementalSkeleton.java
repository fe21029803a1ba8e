/*
 * A skeleton variant bound to one element. The aura shows after each tick, melee hits that land
 * carry the element's effect, and the arrows it makes apply the same effect to the living target
 * they damage.
 */
package zenmeza.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.ItemStack;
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

    /**
     * Replaces the plain arrow with an anonymous Arrow subclass, keeping the skeleton as owner and
     * passing through the arrow and weapon stacks.
     */
    @Override
    protected AbstractArrow getArrow(ItemStack arrow, float velocity, ItemStack weapon) {
        // The element strikes with the arrow, only when it hits.
        AbstractArrow elementalArrow = new Arrow(this.level(), this, arrow, weapon) {
            @Override
            protected void doPostHurtEffects(LivingEntity target) {
                super.doPostHurtEffects(target);
                // The skeleton is passed as the attacker, not the arrow, because applyMeleeEffect
                // acts only for a mob that is both an ElementalMob and a Monster. A target the
                // arrow has already killed is skipped.
                if (this.level() instanceof ServerLevel serverLevel && target.isAlive()) {
                    ElementalMobHelper.applyMeleeEffect(serverLevel, ElementalSkeleton.this, target, element);
                }
            }
        };
        // Derives the custom arrow's base damage from the supplied velocity before returning it.
        elementalArrow.setBaseDamageFromMob(velocity);
        return elementalArrow;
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
