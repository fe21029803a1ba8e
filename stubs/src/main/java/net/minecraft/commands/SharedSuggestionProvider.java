// Stand-in for Minecraft's SharedSuggestionProvider: offers the strings that start with what is typed.
package net.minecraft.commands;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    /**
     * Matches only prefixes, while Minecraft also matches after underscores.
     */
    static CompletableFuture<Suggestions> suggest(Iterable<String> strings, SuggestionsBuilder builder) {
        for (String string : strings) {
            if (string.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase())) {
                builder.suggest(string);
            }
        }
        return builder.buildFuture();
    }
}
