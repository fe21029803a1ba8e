/*
 * After a creative tab builds its contents, it looks up the tab's registry id and appends the
 * mod's armour and weapons to the vanilla combat tab, and the mod's tools to the
 * tools-and-utilities tab. Each item goes into both the visible list and the search set, and only
 * when no stack of that item is already there. Any item the tab's own contents already hold is
 * therefore not added a second time.
 */
package zenmeza.mixin;

import java.util.Collection;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import zenmeza.item.ModItems;

@Mixin(CreativeModeTab.class)
public abstract class CreativeModeArmorTabMixin {
	private static final Identifier COMBAT_TAB_ID = Identifier.fromNamespaceAndPath("minecraft", "combat");
	private static final Identifier TOOLS_TAB_ID = Identifier.fromNamespaceAndPath("minecraft", "tools_and_utilities");

	/**
	 * Shadowed fields of CreativeModeTab that buildContents has just filled; edits here change
	 * what the tab shows.
	 */
	@Shadow private Collection<ItemStack> displayItems;
	@Shadow private Set<ItemStack> displayItemsSearchTab;

	@Inject(method = "buildContents", at = @At("TAIL"))
	private void shardboundElements$addGearToCreativeTabs(
			CreativeModeTab.ItemDisplayParameters parameters,
			CallbackInfo ci
	) {
		CreativeModeTab self = (CreativeModeTab) (Object) this;
		// A tab missing from the registry gives null, which matches neither id, so it is left
		// alone.
		Identifier tabId = BuiltInRegistries.CREATIVE_MODE_TAB.getKey(self);
		if (COMBAT_TAB_ID.equals(tabId)) {
			ModItems.forEachArmorItem(item -> addIfMissing(displayItems, item));

			ModItems.forEachWeaponItem(item -> addIfMissing(displayItems, item));
			ModItems.forEachArmorItem(item -> addIfMissing(displayItemsSearchTab, item));
			ModItems.forEachWeaponItem(item -> addIfMissing(displayItemsSearchTab, item));
		} else if (TOOLS_TAB_ID.equals(tabId)) {
			ModItems.forEachToolItem(item -> addIfMissing(displayItems, item));
			ModItems.forEachToolItem(item -> addIfMissing(displayItemsSearchTab, item));
		}
	}

	/**
	 * Linear scan comparing item identity only, ignoring count and components; a missing item is
	 * added as its default instance.
	 */
	private static void addIfMissing(Collection<ItemStack> entries, Item item) {
		for (ItemStack stack : entries) {
			if (stack.getItem() == item) {
				return;
			}
		}

		entries.add(item.getDefaultInstance());
	}
}
