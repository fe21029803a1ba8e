/*
 * Defines the nine elements, each with a lowercase id, a display name, a chat colour and a vanilla
 * mob effect. The id is the key that byId looks up, and ModEntities joins it with a family id to
 * name each elemental entity type.
 */
package zenmeza.element;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

public enum Element {
    FIRE("fire", "Fire", ChatFormatting.RED, MobEffects.FIRE_RESISTANCE),
    WATER("water", "Water", ChatFormatting.AQUA, MobEffects.WATER_BREATHING),
    AIR("air", "Air", ChatFormatting.WHITE, MobEffects.SPEED),
    EARTH("earth", "Earth", ChatFormatting.GREEN, MobEffects.RESISTANCE),
    LIGHTNING("lightning", "Lightning", ChatFormatting.YELLOW, MobEffects.HASTE),
    SHADOW("shadow", "Shadow", ChatFormatting.DARK_PURPLE, MobEffects.INVISIBILITY),
    LIGHT("light", "Light", ChatFormatting.GOLD, MobEffects.REGENERATION),
    POISON("poison", "Poison", ChatFormatting.DARK_GREEN, MobEffects.POISON),
    ICE("ice", "Ice", ChatFormatting.BLUE, MobEffects.SLOWNESS);

    private final String id;
    private final String displayName;
    private final ChatFormatting color;
    /**
     * Held as a registry Holder, the form in which the MobEffects constants are supplied.
     */
    private final Holder<MobEffect> signatureEffect;

    Element(String id, String displayName, ChatFormatting color, Holder<MobEffect> signatureEffect) {
        this.id = id;
        this.displayName = displayName;
        this.color = color;
        this.signatureEffect = signatureEffect;
    }

    public String id() {
        return id;
    }

    public String displayName() {
        return displayName;
    }

    public ChatFormatting color() {
        return color;
    }

    public Holder<MobEffect> signatureEffect() {
        return signatureEffect;
    }

    /**
     * Scans the constants in declared order and matches the id exactly, case included, so "Fire"
     * or any unknown id returns null; callers must check the result.
     */
    public static Element byId(String id) {
        for (Element element : values()) {
            if (element.id.equals(id)) {
                return element;
            }
        }
        return null;
    }
}
