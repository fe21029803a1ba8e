// Stand-in for Minecraft's CreativeModeTabs: combat, tools and utilities, and food and drinks.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    /**
     * Only three tabs exist here, each holding just the items listed, far fewer than Minecraft's.
     */
    public static final CreativeModeTab COMBAT = register("combat", new CreativeModeTab(Items.DIAMOND_SWORD, Items.DIAMOND_HELMET));
    public static final CreativeModeTab TOOLS_AND_UTILITIES = register("tools_and_utilities", new CreativeModeTab(Items.DIAMOND_PICKAXE));
    public static final CreativeModeTab FOOD_AND_DRINKS = register("food_and_drinks", new CreativeModeTab(Items.BREAD, Items.POTATO));

    private CreativeModeTabs() {
    }

    private static CreativeModeTab register(String path, CreativeModeTab tab) {
        return Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(path)), tab);
    }
}
