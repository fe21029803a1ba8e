// Stand-in for Minecraft's SetItemCountFunction.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record SetItemCountFunction(NumberProvider count) {
    /**
     * setCount returns the function here; Minecraft returns a builder.
     */
    public static SetItemCountFunction setCount(NumberProvider count) {
        return new SetItemCountFunction(count);
    }

    public void apply(ItemStack stack, RandomSource random) {
        stack.setCount(count.getInt(random));
    }
}
