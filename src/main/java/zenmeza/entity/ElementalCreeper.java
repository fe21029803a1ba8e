/*
 * A creeper variant bound to one element. It shows the element's aura after each tick and adds the
 * element's effect to melee hits that land. When its own explosion removes it, every living entity
 * near it receives the element's full single-target effect.
 */
package zenmeza.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;

import zenmeza.element.Element;

public class ElementalCreeper extends Creeper implements ElementalMob {
    /**
     * Grows the creeper's bounding box by 5 blocks on each side to form the area searched for
     * targets.
     */
    private static final double ELEMENTAL_EXPLOSION_RADIUS = 5.0D;

    private final Element element;
    /**
     * Set before the area effect runs, so a later tick that meets the same condition does not
     * apply it again.
     */
    private boolean elementalExplosionCharged;

    public ElementalCreeper(EntityType<? extends Creeper> entityType, Level level, Element element) {
        super(entityType, level);
        this.element = element;
    }

    @Override
    public void tick() {
        super.tick();
        ElementalMobHelper.tickAura(this, element);

        // The creeper has blown up: its explosion removed it while it still lived.
        if (!level().isClientSide() && !this.elementalExplosionCharged && this.getSwellDir() > 0 && this.isRemoved() && !this.isDeadOrDying()) {
            if (level() instanceof ServerLevel serverLevel) {
                this.elementalExplosionCharged = true;
                ElementalMobHelper.applyAreaEffect(serverLevel, this, element, ELEMENTAL_EXPLOSION_RADIUS);
            }
        }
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
    public Element shardbound$getElement() {
        return this.element;
    }

    @Override
    public ElementalMobFamily shardbound$getFamily() {
        return ElementalMobFamily.CREEPER;
    }
}
