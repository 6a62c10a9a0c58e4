// Stand-in for Minecraft: completions offered to a command source.
package net.minecraft.commands;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> values, SuggestionsBuilder builder) {
        // Offers every value, unlike Minecraft, which keeps only those matching the typed text.
        for (String value : values) builder.suggest(value);
        return builder.buildFuture();
    }
}
