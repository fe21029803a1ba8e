/*
 * A crafting shard tied to one element. Its tooltip gives the element's lowercased display name in
 * the element's colour, followed by a fixed line about combining all nine shards.
 */
package zenmeza.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import zenmeza.element.Element;

public class ElementalShardItem extends Item {
    private final Element element;

    public ElementalShardItem(Element element, Properties properties) {
        super(properties);
        this.element = element;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // Uses the element's own colour and lowercases its display name to fit the sentence.
        tooltip.accept(Component.literal("A condensed " + element.displayName().toLowerCase() + " magic shard.")
                .withStyle(element.color()));
        tooltip.accept(Component.literal("Combine all nine shards into an Elemental Core."));
    }
}
