// Stand-in for Minecraft's CommandSourceStack: who runs a command, with which permission level, in which level, and
// where its replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerLevel level;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<Component> output;

    /**
     * Takes the player, level and output directly; Minecraft's source holds an entity, position,
     * server and more, and its isPlayer checks that the entity is a ServerPlayer.
     */
    public CommandSourceStack(ServerLevel level, ServerPlayer player, int permissionLevel, Consumer<Component> output) {
        this.level = level;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean isPlayer() {
        return player != null;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // The message is always built and sent, and broadcastToAdmins is ignored; Minecraft's
        // skips a silent source and, with the flag set, also tells operators.
        output.accept(message.get());
    }

    public void sendFailure(Component message) {
        // The message goes out unstyled; Minecraft's shows failures in red and skips a silent
        // source.
        output.accept(message);
    }
}
