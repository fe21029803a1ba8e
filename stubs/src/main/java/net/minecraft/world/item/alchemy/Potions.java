// Stand-in for Minecraft's Potions.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public final class Potions {
    /**
     * These holders are unregistered, unlike Minecraft's.
     */
    public static final Holder<Potion> POISON = new Holder<>(new Potion("poison"));
    public static final Holder<Potion> SWIFTNESS = new Holder<>(new Potion("swiftness"));

    private Potions() {
    }
}
