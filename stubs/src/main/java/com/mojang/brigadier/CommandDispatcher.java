// Stand-in for Brigadier's CommandDispatcher: parses words along the registered nodes and runs the last one's command.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        // Returns the builder itself, whereas Brigadier builds and returns a LiteralCommandNode.
        roots.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        // Input is split on spaces, so each argument gets exactly one word, whereas Brigadier
        // reads with a StringReader, where quoted or greedy string arguments may span several
        // words.
        ArgumentBuilder<S, ?> node = walk(input.trim().split(" +"), context);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    /** The completions for the last, partly typed word of the input. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(Arrays.copyOf(words, words.length - 1), context);
        List<String> suggestions = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node == null ? roots : node.getArguments()) {
            if (child.getRequirement().test(source)) {
                suggestions.addAll(child.suggest(words[words.length - 1], context));
            }
        }
        return suggestions;
    }

    private ArgumentBuilder<S, ?> walk(String[] words, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = null;
        for (String word : words) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node == null ? roots : node.getArguments()) {
                if (child.getRequirement().test(context.getSource()) && child.parse(word, context)) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            }
            node = next;
        }
        return node;
    }
}
