// Stand-in for Minecraft's AbstractSkeleton: its ranged attack shoots an arrow at its target.
package net.minecraft.world.entity.monster.skeleton;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes();
    }

    public void performRangedAttack(LivingEntity target, float power) {
        AbstractArrow arrow = getArrow(new ItemStack(Items.ARROW), power, getMainHandItem());
        // Aims in a straight line with no spread; Minecraft raises the aim with distance and
        // scatters it by difficulty.
        arrow.shoot(target.getX() - getX(), target.getY() + target.getBbHeight() / 3.0D - arrow.getY(), target.getZ() - getZ(), 1.6F, 0.0F);
        level().addFreshEntity(arrow);
    }

    protected AbstractArrow getArrow(ItemStack arrow, float velocity, ItemStack weapon) {
        AbstractArrow shot = new Arrow(level(), this, arrow, weapon);
        shot.setBaseDamageFromMob(velocity);
        return shot;
    }
}
