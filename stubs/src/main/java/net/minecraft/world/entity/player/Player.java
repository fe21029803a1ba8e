// Stand-in for Minecraft's Player: an inventory, item cooldowns, received messages, and equipment that ticks.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<Component> messages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    /**
     * Messages are stored for getMessages, which Minecraft's Player lacks; Minecraft's server
     * player sends them to the client instead.
     */
    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    public List<Component> getMessages() {
        return messages;
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            if (!stack.isEmpty()) {
                stack.getItem().inventoryTick(stack, (ServerLevel) level(), this, slot);
            }
        }
        for (ItemStack stack : List.copyOf(inventory.items)) {
            stack.getItem().inventoryTick(stack, (ServerLevel) level(), this, null);
        }
    }
}
