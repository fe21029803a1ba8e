/*
 * An enderman variant whose element is fixed by its entity type's factory at construction. After
 * each normal tick it shows the element's aura, and after each melee hit that lands it adds the
 * element's effect.
 */
package zenmeza.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.Level;

import zenmeza.element.Element;

public class ElementalEnderman extends EnderMan implements ElementalMob {
    private final Element element;

    public ElementalEnderman(EntityType<? extends EnderMan> entityType, Level level, Element element) {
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
        // Element effects follow only when the vanilla attack returns true, and that result is
        // returned unchanged.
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
        return ElementalMobFamily.ENDERMAN;
    }
}
