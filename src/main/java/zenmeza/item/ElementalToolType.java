/*
 * Enumerates the four elemental tool kinds. Each kind fixes an id, a display name, the vanilla
 * block tag it mines, an attack damage and an attack speed; the accessors return these constructor
 * values unchanged.
 */
package zenmeza.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public enum ElementalToolType {
    PICKAXE("pickaxe", "Pickaxe", BlockTags.MINEABLE_WITH_PICKAXE, 38.0F, -2.4F),
    AXE("axe", "Axe", BlockTags.MINEABLE_WITH_AXE, 44.0F, -3.0F),
    SHOVEL("shovel", "Shovel", BlockTags.MINEABLE_WITH_SHOVEL, 36.0F, -2.8F),
    HOE("hoe", "Hoe", BlockTags.MINEABLE_WITH_HOE, 34.0F, -1.0F);

    private final String id;
    private final String displayName;
    /**
     * Block tag for this kind, taken from the matching vanilla mineable tag.
     */
    private final TagKey<Block> mineableTag;
    /**
     * Damage values run from 34 for the hoe up to 44 for the axe; the speed values are all
     * negative.
     */
    private final float attackDamage;
    private final float attackSpeed;

    ElementalToolType(String id, String displayName, TagKey<Block> mineableTag, float attackDamage, float attackSpeed) {
        this.id = id;
        this.displayName = displayName;
        this.mineableTag = mineableTag;
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
    }

    public String id() {
        return this.id;
    }

    public String displayName() {
        return this.displayName;
    }

    public TagKey<Block> mineableTag() {
        return this.mineableTag;
    }

    public float attackDamage() {
        return this.attackDamage;
    }

    public float attackSpeed() {
        return this.attackSpeed;
    }
}
