/*
 * An axe whose elements drive hit effects, held-item protection and the tooltip through
 * ElementalToolHelper, and which adds a tree-felling pass on the server when a log is mined. The
 * pass flood-fills connected logs from the mined block, gathers leaves in a cube around each log,
 * and walks both sets bottom-up. Each part first pops element-based drops, then is either replaced
 * by elemental blocks (Water, Ice, Light, Shadow or Air) or destroyed, with Earth deciding whether
 * destroyed blocks drop their loot. Trees with no leaves in range are left alone.
 */
package zenmeza.item;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import zenmeza.element.Element;

public class ElementalAxeItem extends AxeItem {
    /**
     * Caps on the flood fill and leaf scan, so one mined log never touches an unbounded number of
     * blocks.
     */
    private static final int MAX_TREE_LOGS = 512;
    private static final int MAX_TREE_LEAVES = 1536;
    /**
     * Leaves are sought within this many blocks of each log along every axis, giving a 9x9x9 cube
     * per log.
     */
    private static final int LEAF_SEARCH_RADIUS = 4;

    private final Element[] elements;

    public ElementalAxeItem(Element element, ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        this(new Element[] {element}, material, attackDamage, attackSpeed, properties);
    }

    public ElementalAxeItem(Element[] elements, ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
        // Cloning keeps later changes to the caller's array from altering this axe's elements.
        this.elements = elements.clone();
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        ElementalToolHelper.postHurtEnemy(elements, stack, target, attacker);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        super.inventoryTick(stack, level, entity, slot);
        ElementalToolHelper.inventoryTickElementalProtection(stack, level, entity, slot);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        boolean result = super.mineBlock(stack, level, state, pos, entity);

        // Felling runs only on the server and only when the mined block was a log; the base class
        // result is returned unchanged.
        if (!level.isClientSide() && state.is(BlockTags.LOGS)) {
            applyTreeAxeAbilities(level, state, pos, entity);
        }

        return result;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        ElementalToolHelper.appendHoverText(elements, ElementalToolType.AXE, tooltip);
    }

    private void applyTreeAxeAbilities(Level level, BlockState minedState, BlockPos origin, LivingEntity entity) {
        Set<BlockPos> logs = collectConnectedLogs(level, origin);
        Set<BlockPos> leaves = collectNearbyLeaves(level, logs);

        // With no leaves nearby the log group is not treated as a tree, so nothing beyond the
        // single mined block is affected.
        if (leaves.isEmpty()) {
            return;
        }

        EnumSet<Element> activeElements = EnumSet.noneOf(Element.class);
        // The EnumSet drops duplicates, so a repeated element never doubles its drops or its share
        // of the replacement cycle.
        Collections.addAll(activeElements, elements);

        boolean placesElementalBlocks = hasElementalTreeReplacement(activeElements);
        List<BlockPos> allTreeParts = sortedTreeParts(logs, leaves);

        int placementIndex = 0;
        for (BlockPos pos : allTreeParts) {
            // The origin is judged by the state that was mined rather than by what the world now
            // holds there, and both destroy branches skip it.
            boolean sourceBlock = pos.equals(origin);
            BlockState state = sourceBlock ? minedState : level.getBlockState(pos);
            boolean isLog = state.is(BlockTags.LOGS);
            boolean isLeaf = state.is(BlockTags.LEAVES);

            // Positions whose block changed since collection are skipped and give no drops.
            if (!isLog && !isLeaf) {
                continue;
            }

            dropElementalTreeRewards(level, pos, state, isLog, isLeaf, activeElements);

            if (placesElementalBlocks) {
                // placementIndex advances only for parts actually replaced, so the pattern cycles
                // across logs and leaves together in bottom-up order; flag 3 notifies neighbours
                // and sends the change to clients.
                BlockState elementalState = replacementForTreePart(activeElements, placementIndex++, isLeaf);
                level.setBlock(pos, elementalState, 3);
            } else if (!sourceBlock) {
                // Destroyed parts drop their normal loot only when Earth is active.
                boolean dropsAgain = activeElements.contains(Element.EARTH);
                level.destroyBlock(pos, dropsAgain, entity, 512);
            }
        }

        if (placesElementalBlocks) {
            return;
        }

        // Second sweep destroys any leaf position that still holds leaves after the bottom-up
        // pass, under the same Earth drop rule.
        for (BlockPos pos : leaves) {
            if (pos.equals(origin) || !level.getBlockState(pos).is(BlockTags.LEAVES)) {
                continue;
            }
            level.destroyBlock(pos, activeElements.contains(Element.EARTH), entity, 512);
        }
    }

    /**
     * Any one of these five elements makes the pass replace tree parts instead of destroying them;
     * Fire, Earth and Poison alone only add drops.
     */
    private static boolean hasElementalTreeReplacement(EnumSet<Element> activeElements) {
        return activeElements.contains(Element.WATER)
            || activeElements.contains(Element.ICE)
            || activeElements.contains(Element.LIGHT)
            || activeElements.contains(Element.SHADOW)
            || activeElements.contains(Element.AIR);
    }

    /**
     * Sorted by Y, then X, then Z, so the pass works from the lowest layer upward in a fixed
     * order.
     */
    private static List<BlockPos> sortedTreeParts(Set<BlockPos> logs, Set<BlockPos> leaves) {
        List<BlockPos> positions = new ArrayList<>(logs.size() + leaves.size());
        positions.addAll(logs);
        positions.addAll(leaves);
        positions.sort(Comparator
            .comparingInt(BlockPos::getY)
            .thenComparingInt(BlockPos::getX)
            .thenComparingInt(BlockPos::getZ));
        return positions;
    }

    /**
     * Only valid when hasElementalTreeReplacement is true, since an empty list would make floorMod
     * divide by zero. The index picks from the fixed order Water, Ice, Light, Shadow, Air. Example
     * with Ice and Shadow: index 0 gives Ice so a log becomes ice, 1 gives Shadow and 1 % 3 is not
     * 0 so obsidian, 2 gives ice again, 3 gives Shadow and 3 % 3 is 0 so crying obsidian; leaves
     * always get snow block, crying obsidian or cobweb.
     */
    private static BlockState replacementForTreePart(EnumSet<Element> activeElements, int index, boolean leaf) {
        List<Element> replacementElements = new ArrayList<>(5);
        if (activeElements.contains(Element.WATER)) {
            replacementElements.add(Element.WATER);
        }
        if (activeElements.contains(Element.ICE)) {
            replacementElements.add(Element.ICE);
        }
        if (activeElements.contains(Element.LIGHT)) {
            replacementElements.add(Element.LIGHT);
        }
        if (activeElements.contains(Element.SHADOW)) {
            replacementElements.add(Element.SHADOW);
        }
        if (activeElements.contains(Element.AIR)) {
            replacementElements.add(Element.AIR);
        }

        Element selected = replacementElements.get(Math.floorMod(index, replacementElements.size()));
        return switch (selected) {
            case WATER -> Blocks.WATER.defaultBlockState();
            case ICE -> (leaf || index % 2 == 1 ? Blocks.SNOW_BLOCK : Blocks.ICE).defaultBlockState();
            case LIGHT -> Blocks.GLOWSTONE.defaultBlockState();
            case SHADOW -> (leaf || index % 3 == 0 ? Blocks.CRYING_OBSIDIAN : Blocks.OBSIDIAN).defaultBlockState();
            case AIR -> (leaf || index % 3 == 0 ? Blocks.COBWEB : Blocks.WHITE_WOOL).defaultBlockState();
            default -> Blocks.AIR.defaultBlockState();
        };
    }

    private static void dropElementalTreeRewards(
        Level level,
        BlockPos pos,
        BlockState state,
        boolean isLog,
        boolean isLeaf,
        EnumSet<Element> activeElements
    ) {
        // Fire yields two charcoal per log and one per leaf.
        if (activeElements.contains(Element.FIRE)) {
            int charcoalCount = isLog ? 2 : (isLeaf ? 1 : 0);
            if (charcoalCount > 0) {
                Block.popResource(level, pos, new ItemStack(Items.CHARCOAL, charcoalCount));
            }
        }

        // Earth adds one extra item of the log's own block, skipped when the block has no item
        // form.
        if (activeElements.contains(Element.EARTH) && isLog) {
            ItemStack wood = new ItemStack(state.getBlock().asItem());
            if (!wood.isEmpty()) {
                Block.popResource(level, pos, wood);
            }
        }

        // Poison gives each log one poison potion plus four poison tipped arrows, and each leaf a
        // single poison tipped arrow.
        if (activeElements.contains(Element.POISON)) {
            if (isLog) {
                Block.popResource(level, pos, PotionContents.createItemStack(Items.POTION, Potions.POISON));
                ItemStack arrows = PotionContents.createItemStack(Items.TIPPED_ARROW, Potions.POISON);
                arrows.setCount(4);
                Block.popResource(level, pos, arrows);
            } else if (isLeaf) {
                Block.popResource(level, pos, PotionContents.createItemStack(Items.TIPPED_ARROW, Potions.POISON));
            }
        }
    }

    /**
     * Breadth-first fill over all 26 neighbours, diagonals included, so branching trunks are
     * followed. The origin is always included even if it is no longer a log, and the result holds
     * at most MAX_TREE_LOGS positions, origin counted.
     */
    private static Set<BlockPos> collectConnectedLogs(Level level, BlockPos origin) {
        Set<BlockPos> logs = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        logs.add(origin.immutable());
        queue.add(origin.immutable());

        while (!queue.isEmpty() && logs.size() < MAX_TREE_LOGS) {
            BlockPos current = queue.removeFirst();

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) {
                            continue;
                        }

                        BlockPos next = current.offset(x, y, z).immutable();
                        if (logs.contains(next) || !level.getBlockState(next).is(BlockTags.LOGS)) {
                            continue;
                        }

                        logs.add(next);
                        queue.add(next);
                        // Returning mid-scan keeps the set from passing the cap inside a node's
                        // neighbour loop.
                        if (logs.size() >= MAX_TREE_LOGS) {
                            return logs;
                        }
                    }
                }
            }
        }

        return logs;
    }

    /**
     * Scans a cube around every log and keeps positions holding leaves; the set merges overlapping
     * cubes, and the cap is checked before each position so the result never exceeds
     * MAX_TREE_LEAVES. Leaves of a neighbouring tree within range are collected too.
     */
    private static Set<BlockPos> collectNearbyLeaves(Level level, Set<BlockPos> logs) {
        Set<BlockPos> leaves = new HashSet<>();

        for (BlockPos log : logs) {
            if (leaves.size() >= MAX_TREE_LEAVES) {
                break;
            }

            for (BlockPos pos : BlockPos.betweenClosed(log.offset(-LEAF_SEARCH_RADIUS, -LEAF_SEARCH_RADIUS, -LEAF_SEARCH_RADIUS), log.offset(LEAF_SEARCH_RADIUS, LEAF_SEARCH_RADIUS, LEAF_SEARCH_RADIUS))) {
                if (leaves.size() >= MAX_TREE_LEAVES) {
                    break;
                }

                if (level.getBlockState(pos).is(BlockTags.LEAVES)) {
                    // immutable() is required because betweenClosed reuses one mutable position
                    // for every step.
                    leaves.add(pos.immutable());
                }
            }
        }

        return leaves;
    }
}
