// Stand-in for Minecraft's CreativeModeTab: building it lists its vanilla items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CreativeModeTab {
    private final List<Item> items;
    private Collection<ItemStack> displayItems = new ArrayList<>();
    private Set<ItemStack> displayItemsSearchTab = new LinkedHashSet<>();

    public CreativeModeTab(Item... items) {
        this.items = List.of(items);
    }

    /**
     * Ignores the parameters and fills both lists from the fixed constructor items, whereas
     * Minecraft's tabs build their contents from a generator.
     */
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems = new ArrayList<>();
        displayItemsSearchTab = new LinkedHashSet<>();
        for (Item item : items) {
            displayItems.add(item.getDefaultInstance());
            displayItemsSearchTab.add(item.getDefaultInstance());
        }
    }

    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }

    public Collection<ItemStack> getSearchTabDisplayItems() {
        return displayItemsSearchTab;
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }
}
