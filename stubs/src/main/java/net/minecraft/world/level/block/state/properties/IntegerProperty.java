// Stand-in for Minecraft's IntegerProperty.
package net.minecraft.world.level.block.state.properties;

public record IntegerProperty(String name, int min, int max) {
    /**
     * No range checks here, unlike Minecraft.
     */
    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }
}
