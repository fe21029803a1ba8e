/*
 * Defines the server's "/shardbound" command tree and its handlers. A public guide prints four
 * lines of help text to anyone. Three helpers run only for an operator player: granting shards and
 * cores, granting all armor, weapons and tools, and summoning one elemental mob in front of the
 * player. Element and mob names arrive as single-word strings and are resolved through the Element
 * and ElementalMobFamily lookups. ModEntities then maps the pair to an entity type. Every handler
 * returns 1 on success and 0 on a reported failure, the Brigadier result count.
 */
package zenmeza.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import zenmeza.element.Element;
import zenmeza.entity.ElementalMobFamily;
import zenmeza.entity.ModEntities;
import zenmeza.item.ArmorPiece;
import zenmeza.item.ElementalToolType;
import zenmeza.item.ModItems;

public final class ShardboundCommands {
    private ShardboundCommands() {
    }

    /**
     * Must be called during mod initialization so the tree is added each time the server builds
     * its dispatcher.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // "summon_elemental" takes two word arguments, element then mob. Tab completion lists the
        // known ids, but any word is accepted and checked in the handler.
        dispatcher.register(
                Commands.literal("shardbound")
                        .then(Commands.literal("guide")
                                .executes(context -> guide(context.getSource())))
                        .then(Commands.literal("grant_shards")
                                .requires(ShardboundCommands::isOperatorPlayer)
                                .executes(context -> grantShards(context.getSource())))
                        .then(Commands.literal("summon_elemental")
                                .requires(ShardboundCommands::isOperatorPlayer)
                                .then(Commands.argument("element", StringArgumentType.word())
                                        .suggests((context, builder) -> SharedSuggestionProvider.suggest(elementIds(), builder))
                                        .then(Commands.argument("mob", StringArgumentType.word())
                                                .suggests((context, builder) -> SharedSuggestionProvider.suggest(mobFamilyIds(), builder))
                                                .executes(context -> summonElementalMob(
                                                        context.getSource(),
                                                        StringArgumentType.getString(context, "element"),
                                                        StringArgumentType.getString(context, "mob")
                                                )))))
                        .then(Commands.literal("grant_armory")
                                .requires(ShardboundCommands::isOperatorPlayer)
                                .executes(context -> grantArmory(context.getSource())))
        );
    }

    /**
     * Requires a player source and gamemaster permission, so the console and command blocks cannot
     * run these helpers even though "guide" stays open to them.
     */
    private static boolean isOperatorPlayer(CommandSourceStack source) {
        return source.isPlayer() && Commands.hasPermission(Commands.LEVEL_GAMEMASTERS).test(source);
    }

    private static int guide(CommandSourceStack source) {
        // Sent only to the caller, since the broadcast flag is false.
        source.sendSuccess(() -> Component.literal(
                "Shardbound Elements: collect magic shards by defeating hostile mobs, finding them in loot chests, or crafting them from rare vanilla materials."
        ), false);
        source.sendSuccess(() -> Component.literal(
                "Elemental zombies, creepers, endermen, spiders, and skeletons spawn naturally and always drop 2-4 shards matching their element."
        ), false);
        source.sendSuccess(() -> Component.literal(
                "Combine all nine shards into Elemental Cores, then forge elemental blades, every elemental tool type, and Mixed Elemental armor."
        ), false);
        source.sendSuccess(() -> Component.literal(
                "Admin helpers: /shardbound grant_shards, /shardbound grant_armory, and /shardbound summon_elemental <element> <mob>."
        ), false);
        return 1;
    }

    /**
     * Flow: resolve the caller as a player, resolve both ids, look up the registered type, create
     * the mob, place it and add it to the world. Each lookup that can fail reports its own message
     * and returns 0.
     */
    private static int summonElementalMob(CommandSourceStack source, String elementId, String familyId) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        Element element = Element.byId(elementId);
        ElementalMobFamily family = ElementalMobFamily.byId(familyId);
        // Either an unknown element or an unknown family lands here, and the message lists every
        // valid id so the caller can retry.
        if (element == null || family == null) {
            source.sendFailure(Component.literal("Unknown elemental mob. Use elements: " + String.join(", ", elementIds()) + "; mobs: " + String.join(", ", mobFamilyIds()) + "."));
            return 0;
        }

        // The pair can be valid but still have no registered type, so this is checked separately.
        EntityType<? extends Mob> entityType = ModEntities.get(element, family);
        if (entityType == null) {
            source.sendFailure(Component.literal("That elemental mob is not registered."));
            return 0;
        }

        ServerLevel level = source.getLevel();
        Mob mob = entityType.create(level, EntitySpawnReason.COMMAND);
        if (mob == null) {
            source.sendFailure(Component.literal("Unable to create the requested elemental mob."));
            return 0;
        }

        // Three blocks ahead along the look direction, at the player's feet height
        Vec3 spawnPosition = player.position().add(player.getLookAngle().scale(3.0D));
        // Height comes from the player, not the offset vector, so looking up or down shifts the
        // mob only horizontally. Example: facing straight north, it appears three blocks north at
        // the player's feet level.
        mob.setPos(spawnPosition.x, player.getY(), spawnPosition.z);
        // Faces the same way as the player.
        mob.setYRot(player.getYRot());
        level.addFreshEntity(mob);

        // Broadcast flag true, so other operators see the summon in their feedback.
        source.sendSuccess(() -> Component.literal("Summoned a " + element.displayName() + " " + family.displayName() + "; it drops 2-4 " + element.displayName() + " Shards."), true);
        return 1;
    }

    /**
     * Example: per element the player receives 16 shards and 2 cores, so with N elements that is
     * 16N shards and 2N cores, plus 4 mixed cores.
     */
    private static int grantShards(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        for (Element element : Element.values()) {
            player.addItem(new ItemStack(ModItems.SHARDS.get(element), 16));
            player.addItem(new ItemStack(ModItems.CORES.get(element), 2));
        }
        player.addItem(new ItemStack(ModItems.ELEMENTAL_CORE, 4));
        source.sendSuccess(() -> Component.literal("Granted every magic shard, two of each elemental core, and four mixed Elemental Cores."), true);
        return 1;
    }

    /**
     * Built fresh on each call in enum order and shared by tab completion and the error message,
     * so both always agree with the enum.
     */
    private static Iterable<String> elementIds() {
        List<String> ids = new ArrayList<>();
        for (Element element : Element.values()) {
            ids.add(element.id());
        }
        return ids;
    }

    private static Iterable<String> mobFamilyIds() {
        List<String> ids = new ArrayList<>();
        for (ElementalMobFamily family : ElementalMobFamily.values()) {
            ids.add(family.id());
        }
        return ids;
    }

    /**
     * Adds one stack per item: the Omniweave set, every weapon, then one piece of each armor type
     * per element (elements times pieces), then every tool per tool type, every mixed tool, and
     * finally the Omni sword. The per-element armor loop expects ModItems.ARMOR to hold an entry
     * for every element and piece.
     */
    private static int grantArmory(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        player.addItem(new ItemStack(ModItems.OMNIWEAVE_HELMET));
        player.addItem(new ItemStack(ModItems.OMNIWEAVE_CHESTPLATE));
        player.addItem(new ItemStack(ModItems.OMNIWEAVE_LEGGINGS));
        player.addItem(new ItemStack(ModItems.OMNIWEAVE_BOOTS));
        for (Item weapon : ModItems.WEAPONS.values()) {
            player.addItem(new ItemStack(weapon));
        }
        for (Element element : Element.values()) {
            for (ArmorPiece piece : ArmorPiece.values()) {
                player.addItem(new ItemStack(ModItems.ARMOR.get(element).get(piece)));
            }
        }
        for (ElementalToolType toolType : ElementalToolType.values()) {
            for (Item tool : ModItems.TOOLS.get(toolType).values()) {
                player.addItem(new ItemStack(tool));
            }
        }
        for (Item mixedTool : ModItems.MIXED_TOOLS.values()) {
            player.addItem(new ItemStack(mixedTool));
        }
        player.addItem(new ItemStack(ModItems.OMNI_ELEMENTAL_SWORD));
        source.sendSuccess(() -> Component.literal("Granted Mixed Elemental armor, every elemental armor set, every elemental blade, every elemental tool, every mixed elemental tool, and the Omni-Elemental Sword."), true);
        return 1;
    }
}
