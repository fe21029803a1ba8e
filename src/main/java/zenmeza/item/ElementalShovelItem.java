/*
 * A shovel that keeps a copy of its elements and sends hit effects, protection ticks and tooltip
 * lines to ElementalToolHelper. It only changes dig speed: when the element count equals the
 * Element enum size, listed dirt, sand and gravel blocks return a fixed 4096.
 */
package zenmeza.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import zenmeza.element.Element;

public class ElementalShovelItem extends ShovelItem {
    private static final float MIXED_ELEMENTAL_INSTANT_DIG_SPEED = 4096.0F;
    /**
     * Private copy of the constructor array, kept with any duplicates.
     */
    private final Element[] elements;

    public ElementalShovelItem(Element element, ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        // The single-element form wraps its element in a one-element array.
        this(new Element[]{element}, material, attackDamage, attackSpeed, properties);
    }

    public ElementalShovelItem(Element[] elements, ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
        // Cloned so later changes to the caller's array cannot alter the shovel.
        this.elements = elements.clone();
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        ElementalToolHelper.postHurtEnemy(this.elements, stack, target, attacker);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
        super.inventoryTick(stack, level, owner, slot);
        ElementalToolHelper.inventoryTickElementalProtection(stack, level, owner, slot);
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // Both conditions must hold; any other block, or a shovel with fewer elements, uses the
        // normal ShovelItem speed.
        if (this.isMixedElementalShovel() && isInstantBreakBlock(state)) {
            return MIXED_ELEMENTAL_INSTANT_DIG_SPEED;
        }
        return super.getDestroySpeed(stack, state);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        ElementalToolHelper.appendHoverText(this.elements, ElementalToolType.SHOVEL, tooltip);
    }

    private boolean isMixedElementalShovel() {
        // Compares only the array length with the number of Element constants.
        return this.elements.length == Element.values().length;
    }

    private static boolean isInstantBreakBlock(BlockState state) {
        // A fixed list of exact blocks checked through state.is, not a block tag, so variants not
        // listed keep the normal speed.
        return state.is(Blocks.GRASS_BLOCK)
                || state.is(Blocks.DIRT)
                || state.is(Blocks.COARSE_DIRT)
                || state.is(Blocks.ROOTED_DIRT)
                || state.is(Blocks.SAND)
                || state.is(Blocks.RED_SAND)
                || state.is(Blocks.GRAVEL);
    }
}
