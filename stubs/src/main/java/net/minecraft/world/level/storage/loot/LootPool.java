// Stand-in for Minecraft's LootPool: rolls, conditions and entries of equal weight.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record LootPool(NumberProvider rolls, List<LootItemRandomChanceCondition> conditions, List<LootItem> entries) {
    public static Builder lootPool() {
        return new Builder();
    }

    void addRandomItems(List<ItemStack> items, RandomSource random) {
        for (LootItemRandomChanceCondition condition : conditions) {
            if (!condition.test(random)) {
                return;
            }
        }
        for (int roll = rolls.getInt(random); roll > 0 && !entries.isEmpty(); roll--) {
            // Picks entries uniformly, with no weights or bonus rolls, whereas Minecraft's pool
            // draws by entry weight.
            items.add(entries.get(random.nextInt(entries.size())).createItemStack(random));
        }
    }

    public static class Builder {
        private NumberProvider rolls;
        private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder when(LootItemRandomChanceCondition condition) {
            conditions.add(condition);
            return this;
        }

        public Builder add(LootItem.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(rolls, List.copyOf(conditions), List.copyOf(entries));
        }
    }
}
