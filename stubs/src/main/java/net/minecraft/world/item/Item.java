// Stand-in for Minecraft's Item: its properties, and default behaviours that do nothing.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item {
    final Properties properties;

    public Item(Properties properties) {
        if (properties.id == null) {
            throw new IllegalStateException("Item id not set");
        }
        this.properties = properties;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity owner, EquipmentSlot slot) {
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity owner) {
        return true;
    }

    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return properties.mineable != null && state.is(properties.mineable) ? properties.destroySpeed : 1.0F;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        ResourceKey<Item> id;
        final Map<DataComponentType<?>, Object> components = new HashMap<>();
        TagKey<Block> mineable;
        float destroySpeed;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /**
         * Ignores maxDamage here, so items built with it get no durability, whereas Minecraft sets
         * max damage and a stack size of 1.
         */
        public Properties durability(int maxDamage) {
            return this;
        }

        /**
         * Does nothing here, whereas Minecraft makes such items resist fire and lava.
         */
        public Properties fireResistant() {
            return this;
        }

        /**
         * Ignores material and type here, whereas Minecraft adds the armor's equippable, attribute
         * and durability settings.
         */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        Properties tool(TagKey<Block> mineable, float destroySpeed) {
            this.mineable = mineable;
            this.destroySpeed = destroySpeed;
            return this;
        }
    }
}
