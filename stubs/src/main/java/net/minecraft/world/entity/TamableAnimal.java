// Stand-in for Minecraft's TamableAnimal.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Mob {
    private boolean tame;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * isTame always gives false here, as nothing sets tame; Minecraft's tame flag can be set.
     */
    public boolean isTame() {
        return tame;
    }
}
