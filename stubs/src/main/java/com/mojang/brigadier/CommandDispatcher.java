// Stand-in for Brigadier: holds the command tree and runs a typed line against it.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        Command<S> command = walk(root, reader, source, arguments);
        return command.run(new CommandContext<>(source, input, arguments));
    }

    /**
     * Returns the first child branch that parses to the end. Brigadier instead parses every
     * relevant branch, keeps the best result and follows redirects, which this stub does not.
     */
    private Command<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) throw unknown(reader, "Unknown or incomplete command");
            return node.getCommand();
        }
        if (node != root) {
            if (reader.peek() != ' ') throw unknown(reader, "Expected whitespace to end one argument, but found trailing data");
            reader.skip();
        }
        CommandSyntaxException best = null;
        int start = reader.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(reader)) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> parsed = new LinkedHashMap<>(arguments);
            try {
                Object value = child.parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw unknown(reader, "Expected whitespace to end one argument, but found trailing data");
                }
                if (child instanceof ArgumentCommandNode) parsed.put(child.getName(), value);
                Command<S> command = walk(child, reader, source, parsed);
                arguments.putAll(parsed);
                return command;
            } catch (CommandSyntaxException e) {
                boolean literalMiss = child instanceof LiteralCommandNode && e.getCursor() == start;
                if (best == null || !literalMiss) best = e;
            }
        }
        reader.setCursor(start);
        throw best != null ? best : unknown(reader, "Unknown or incomplete command");
    }

    /**
     * These errors carry a null exception type, where Brigadier uses its built-in dispatcher
     * exception types.
     */
    private static CommandSyntaxException unknown(StringReader reader, String message) {
        return new CommandSyntaxException(null, new LiteralMessage(message), reader.getString(), reader.getCursor());
    }
}
