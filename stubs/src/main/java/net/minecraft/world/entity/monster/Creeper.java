// Stand-in for Minecraft's Creeper: it swells while its swell direction is positive and, fully swollen, explodes,
// which removes it (the blast's damage is left out).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private static final int MAX_SWELL = 30;
    private int oldSwell;
    private int swell;
    private int swellDir = -1;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes();
    }

    @Override
    public void tick() {
        if (isAlive()) {
            oldSwell = swell;
            swell = Math.max(0, swell + swellDir);
            if (swell >= MAX_SWELL) {
                swell = MAX_SWELL;
                discard();
            }
        }
        super.tick();
    }

    public int getSwellDir() {
        return swellDir;
    }

    public void setSwellDir(int swellDir) {
        this.swellDir = swellDir;
    }

    public float getSwelling(float partialTick) {
        return (oldSwell + (swell - oldSwell) * partialTick) / (MAX_SWELL - 2);
    }
}
