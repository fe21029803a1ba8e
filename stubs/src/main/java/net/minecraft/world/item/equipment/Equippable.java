// Stand-in for Minecraft's Equippable: the slot a stack is worn in and its look.
package net.minecraft.world.item.equipment;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Keeps only slot and asset, not Minecraft's equip sound, overlay or allowed entities.
 */
public record Equippable(EquipmentSlot slot, ResourceKey<EquipmentAsset> assetId) {
    public static Builder builder(EquipmentSlot slot) {
        return new Builder(slot);
    }

    public static class Builder {
        private final EquipmentSlot slot;
        private ResourceKey<EquipmentAsset> assetId;

        private Builder(EquipmentSlot slot) {
            this.slot = slot;
        }

        public Builder setAsset(ResourceKey<EquipmentAsset> assetId) {
            this.assetId = assetId;
            return this;
        }

        public Equippable build() {
            return new Equippable(slot, assetId);
        }
    }
}
