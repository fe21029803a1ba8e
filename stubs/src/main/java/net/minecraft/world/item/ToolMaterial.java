// Stand-in for Minecraft's ToolMaterial: it gives a tool its mineable blocks and dig speed.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(int durability, float speed) {
    public static final ToolMaterial NETHERITE = new ToolMaterial(2031, 9.0F);

    public Item.Properties applyToolProperties(Item.Properties properties, TagKey<Block> mineable, float attackDamage, float attackSpeed, float disableBlockingForSeconds) {
        return properties.durability(durability).tool(mineable, speed);
    }

    public Item.Properties applySwordProperties(Item.Properties properties, float attackDamage, float attackSpeed) {
        return properties.durability(durability);
    }
}
