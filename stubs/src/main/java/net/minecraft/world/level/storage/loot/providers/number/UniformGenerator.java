// Stand-in for Minecraft's UniformGenerator: a whole number between min and max, both included.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record UniformGenerator(float min, float max) implements NumberProvider {
    public static UniformGenerator between(float min, float max) {
        return new UniformGenerator(min, max);
    }

    @Override
    public int getInt(RandomSource random) {
        int low = (int) Math.floor(min);
        return low + random.nextInt((int) Math.floor(max) - low + 1);
    }
}
