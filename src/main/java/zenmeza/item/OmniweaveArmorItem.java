/*
 * A plain Item subclass with a static check for whether a player wears the full Omniweave set. It
 * compares the item in each of the four armor slots, by identity, with the matching piece held in
 * ModItems.
 */
package zenmeza.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class OmniweaveArmorItem extends Item {
    public OmniweaveArmorItem(Properties properties) {
        super(properties);
    }

    public static boolean hasFullSet(Player player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).getItem() == ModItems.OMNIWEAVE_HELMET
            && player.getItemBySlot(EquipmentSlot.CHEST).getItem() == ModItems.OMNIWEAVE_CHESTPLATE
            && player.getItemBySlot(EquipmentSlot.LEGS).getItem() == ModItems.OMNIWEAVE_LEGGINGS
            && player.getItemBySlot(EquipmentSlot.FEET).getItem() == ModItems.OMNIWEAVE_BOOTS;
    }
}
