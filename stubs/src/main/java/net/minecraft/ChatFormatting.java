// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
    RED, AQUA, WHITE, GREEN, YELLOW, DARK_PURPLE, GOLD, DARK_GREEN, BLUE, LIGHT_PURPLE
}
