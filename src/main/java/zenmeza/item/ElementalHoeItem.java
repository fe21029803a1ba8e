/*
 * A hoe that adds its elements' behaviour by passing each hook to ElementalToolHelper: hits go to
 * postHurtEnemy, each inventory tick runs the base logic and then
 * inventoryTickElementalProtection, and the tooltip is built for the HOE tool type. Tilling and
 * other hoe actions come unchanged from HoeItem.
 */
package zenmeza.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import zenmeza.element.Element;

public class ElementalHoeItem extends HoeItem {
    private final Element[] elements;

    public ElementalHoeItem(Element element, ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        this(new Element[] {element}, material, attackDamage, attackSpeed, properties);
    }

    public ElementalHoeItem(Element[] elements, ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
        // The array is copied so the caller can reuse or change its own array without affecting
        // this hoe; the single-element constructor wraps its element in a one-item array.
        this.elements = elements.clone();
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        ElementalToolHelper.postHurtEnemy(elements, stack, target, attacker);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        super.inventoryTick(stack, level, entity, slot);
        ElementalToolHelper.inventoryTickElementalProtection(stack, level, entity, slot);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        ElementalToolHelper.appendHoverText(elements, ElementalToolType.HOE, tooltip);
    }
}
