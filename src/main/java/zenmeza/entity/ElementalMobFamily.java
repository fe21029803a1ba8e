/*
 * Defines five vanilla-like mob kinds. Each one carries a lowercase id, a display name, a hitbox
 * width and height, a spawn weight and a minimum and maximum group size, all fixed at construction
 * and read through plain accessors. attributes() gives each kind the attribute builder of the
 * matching vanilla mob, and byId maps an id string back to its constant.
 */
package zenmeza.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;

public enum ElementalMobFamily {
    ZOMBIE("zombie", "Zombie", 0.6F, 1.95F, 10, 1, 2),
    CREEPER("creeper", "Creeper", 0.6F, 1.7F, 10, 1, 2),
    /**
     * Enderman spawns at half the weight of the others (5 against 10) and always alone, since both
     * of its group bounds are 1.
     */
    ENDERMAN("enderman", "Enderman", 0.6F, 2.9F, 5, 1, 1),
    SPIDER("spider", "Spider", 1.4F, 0.9F, 10, 1, 2),
    SKELETON("skeleton", "Skeleton", 0.6F, 1.99F, 10, 1, 2);

    private final String id;
    private final String displayName;
    private final float width;
    private final float height;
    private final int spawnWeight;
    private final int minGroupSize;
    private final int maxGroupSize;

    ElementalMobFamily(String id, String displayName, float width, float height, int spawnWeight, int minGroupSize, int maxGroupSize) {
        this.id = id;
        this.displayName = displayName;
        this.width = width;
        this.height = height;
        this.spawnWeight = spawnWeight;
        this.minGroupSize = minGroupSize;
        this.maxGroupSize = maxGroupSize;
    }

    public String id() {
        return id;
    }

    public String displayName() {
        return displayName;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public int spawnWeight() {
        return spawnWeight;
    }

    public int minGroupSize() {
        return minGroupSize;
    }

    public int maxGroupSize() {
        return maxGroupSize;
    }

    public AttributeSupplier.Builder attributes() {
        // A switch expression over an enum with no default must cover every constant, so a new
        // family added without a case here will not compile.
        return switch (this) {
            case ZOMBIE -> Zombie.createAttributes();
            case CREEPER -> Creeper.createAttributes();
            case ENDERMAN -> EnderMan.createAttributes();
            case SPIDER -> Spider.createAttributes();
            case SKELETON -> AbstractSkeleton.createAttributes();
        };
    }

    public static ElementalMobFamily byId(String id) {
        for (ElementalMobFamily family : values()) {
            // The match is exact and case-sensitive, so an unknown or null id falls through to
            // null, which callers must handle.
            if (family.id.equals(id)) {
                return family;
            }
        }
        return null;
    }
}
