// Stand-in for Minecraft's Inventory: the carried stacks and the owner's equipment.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    final List<ItemStack> items = new ArrayList<>();
    private final Player player;

    Inventory(Player player) {
        this.player = player;
    }

    public boolean add(ItemStack stack) {
        // Always appends and succeeds, with no slot limit or stack merging, whereas Minecraft's
        // add fails when the inventory is full.
        return items.add(stack);
    }

    public boolean contains(Predicate<ItemStack> predicate) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (predicate.test(player.getItemBySlot(slot))) {
                return true;
            }
        }
        return items.stream().anyMatch(predicate);
    }

    public int countItem(Item item) {
        return items.stream().filter(stack -> stack.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }
}
