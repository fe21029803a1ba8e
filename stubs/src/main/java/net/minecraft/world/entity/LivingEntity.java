// Stand-in for Minecraft's LivingEntity: health from the registered attributes, effects, equipment, hurting and dying.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add("max_health", 20.0D);
    }

    public double getAttributeValue(String attribute) {
        AttributeSupplier supplier = FabricDefaultAttributeRegistry.get(getType());
        return (supplier != null ? supplier : createLivingAttributes().build()).getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue("max_health");
    }

    public float getHealth() {
        return health;
    }

    /**
     * Heals even at zero health, where Minecraft's heal does nothing.
     */
    public void heal(float amount) {
        health = Math.min(getMaxHealth(), health + amount);
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    public boolean hurt(DamageSource source, float amount) {
        return level() instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
    }

    /**
     * Takes the full amount, with no armour, effects or invulnerableTime cooldown, all of which
     * Minecraft applies.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) {
            return false;
        }
        health -= amount;
        if (health <= 0.0F) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        return true;
    }

    public boolean causeFallDamage(double fallDistance, float damageModifier, DamageSource damageSource) {
        // Fixed safe distance of 3 here; Minecraft reads it and a multiplier from attributes.
        int damage = (int) Math.ceil((fallDistance - 3.0D) * damageModifier);
        return damage > 0 && hurt(damageSource, damage);
    }

    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        // Always replaces the same effect; Minecraft keeps the stronger or longer one and may
        // refuse it.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return effects.remove(effect) != null;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public void knockback(double strength, double dx, double dz) {
        double length = Math.max(1.0E-4D, Math.sqrt(dx * dx + dz * dz));
        deltaMovement = new Vec3(-dx / length * strength, 0.4D, -dz / length * strength);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    /** True when no solid block stands on the line between the two entities' eyes. */
    public boolean hasLineOfSight(Entity target) {
        double eyeY = getY() + getBbHeight() * 0.85D;
        double targetEyeY = target.getY() + target.getBbHeight() * 0.85D;
        // Any non-air block, even water, blocks sight here; Minecraft's ray ignores fluids.
        for (int step = 1; step < 16; step++) {
            double t = step / 16.0D;
            double px = getX() + (target.getX() - getX()) * t;
            double py = eyeY + (targetEyeY - eyeY) * t;
            double pz = getZ() + (target.getZ() - getZ()) * t;
            if (!level().getBlockState(new BlockPos((int) Math.floor(px), (int) Math.floor(py), (int) Math.floor(pz))).isAir()) {
                return false;
            }
        }
        return true;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }
}
