/*
 * Pairs each of the four armor pieces with a lowercase id string and Minecraft's matching
 * ArmorType, so one constant gives both.
 */
package zenmeza.item;

import net.minecraft.world.item.equipment.ArmorType;

public enum ArmorPiece {
    HELMET("helmet", ArmorType.HELMET),
    CHESTPLATE("chestplate", ArmorType.CHESTPLATE),
    LEGGINGS("leggings", ArmorType.LEGGINGS),
    BOOTS("boots", ArmorType.BOOTS);

    private final String id;
    private final ArmorType armorType;

    ArmorPiece(String id, ArmorType armorType) {
        this.id = id;
        this.armorType = armorType;
    }

    public String id() {
        return id;
    }

    public ArmorType armorType() {
        return armorType;
    }
}
