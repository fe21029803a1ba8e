// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> FIRE_RESISTANCE = new Holder<>(new MobEffect("fire_resistance"));
    public static final Holder<MobEffect> WATER_BREATHING = new Holder<>(new MobEffect("water_breathing"));
    public static final Holder<MobEffect> SPEED = new Holder<>(new MobEffect("speed"));
    public static final Holder<MobEffect> RESISTANCE = new Holder<>(new MobEffect("resistance"));
    public static final Holder<MobEffect> HASTE = new Holder<>(new MobEffect("haste"));
    public static final Holder<MobEffect> INVISIBILITY = new Holder<>(new MobEffect("invisibility"));
    public static final Holder<MobEffect> REGENERATION = new Holder<>(new MobEffect("regeneration"));
    public static final Holder<MobEffect> POISON = new Holder<>(new MobEffect("poison"));
    public static final Holder<MobEffect> SLOWNESS = new Holder<>(new MobEffect("slowness"));
    public static final Holder<MobEffect> MINING_FATIGUE = new Holder<>(new MobEffect("mining_fatigue"));
    public static final Holder<MobEffect> LEVITATION = new Holder<>(new MobEffect("levitation"));
    public static final Holder<MobEffect> WEAKNESS = new Holder<>(new MobEffect("weakness"));
    public static final Holder<MobEffect> GLOWING = new Holder<>(new MobEffect("glowing"));
    public static final Holder<MobEffect> BLINDNESS = new Holder<>(new MobEffect("blindness"));
    public static final Holder<MobEffect> DARKNESS = new Holder<>(new MobEffect("darkness"));
    public static final Holder<MobEffect> ABSORPTION = new Holder<>(new MobEffect("absorption"));
    public static final Holder<MobEffect> STRENGTH = new Holder<>(new MobEffect("strength"));
    public static final Holder<MobEffect> DOLPHINS_GRACE = new Holder<>(new MobEffect("dolphins_grace"));
    public static final Holder<MobEffect> JUMP_BOOST = new Holder<>(new MobEffect("jump_boost"));
    public static final Holder<MobEffect> SLOW_FALLING = new Holder<>(new MobEffect("slow_falling"));
    public static final Holder<MobEffect> NIGHT_VISION = new Holder<>(new MobEffect("night_vision"));
    public static final Holder<MobEffect> CONDUIT_POWER = new Holder<>(new MobEffect("conduit_power"));

    private MobEffects() {
    }
}
