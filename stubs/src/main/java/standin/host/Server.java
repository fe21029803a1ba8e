// Stand-in host: the server, with one overworld level and one player, its command dispatcher, the vanilla loot
// tables it loads, and the actions a player takes in the world.
package standin.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public final class Server {
    public final ServerLevel overworld = new ServerLevel(42L);
    public final ServerPlayer player = new ServerPlayer(overworld);
    /** The player is an operator, as the owner of a world with cheats on, unless a test makes it a plain player (0). */
    public int playerPermissionLevel = 4;
    public final Map<ResourceKey<LootTable>, LootTable> lootTables = new LinkedHashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    private Server() {
        overworld.addFreshEntity(player);
        // Null registry context here, where the game passes one built from its registries.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, Commands.CommandSelection.DEDICATED);
        loadLootTable("chests/simple_dungeon", LootTableSource.VANILLA, Items.BREAD);
        loadLootTable("entities/zombie", LootTableSource.VANILLA, Items.POTATO);
        loadLootTable("chests/desert_pyramid", LootTableSource.DATA_PACK, Items.BREAD);
    }

    /** Starts the mods (once) and a fresh server. */
    public static Server start() throws Exception {
        Loader.start("main");
        return new Server();
    }

    private void loadLootTable(String path, LootTableSource source, Item item) {
        ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(path));
        LootTable.Builder builder = LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(item)));
        // Null registries here, where Fabric passes the server's registry lookup.
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, null);
        lootTables.put(key, builder.build());
    }

    /** Runs a command, the leading '/' optional, as the player or from the console (level 4); returns the replies. */
    public List<Component> run(String command, boolean asPlayer) {
        List<Component> replies = new ArrayList<>();
        CommandSourceStack source = new CommandSourceStack(overworld, asPlayer ? player : null, asPlayer ? playerPermissionLevel : 4, replies::add);
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            replies.add(Component.literal(e.getMessage()));
        }
        return replies;
    }

    public List<String> suggest(String partialCommand) throws CommandSyntaxException {
        return dispatcher.getCompletionSuggestions(partialCommand, new CommandSourceStack(overworld, player, playerPermissionLevel, reply -> { }));
    }

    /** The player hits the target, then the held item reacts to the hit. */
    public void attack(Player attacker, LivingEntity target) {
        ItemStack held = attacker.getMainHandItem();
        // Fixed damage of 1, where the game uses the attacker's attack damage.
        if (target.hurt(overworld.damageSources().playerAttack(attacker), 1.0F) && !held.isEmpty()) {
            held.getItem().postHurtEnemy(held, target, attacker);
        }
    }

    /** The player breaks a block: it is removed, the held item mines it, and the block drops its item. */
    public void mine(Player miner, BlockPos pos) {
        BlockState state = overworld.getBlockState(pos);
        ItemStack held = miner.getMainHandItem();
        overworld.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        held.getItem().mineBlock(held, overworld, state, pos, miner);
        // Drops the block's own item whatever the tool, not what its loot table gives.
        Block.popResource(overworld, pos, new ItemStack(state.getBlock().asItem()));
    }

    public InteractionResult use(Player user, InteractionHand hand) {
        return user.getItemInHand(hand).getItem().use(overworld, user, hand);
    }
}
