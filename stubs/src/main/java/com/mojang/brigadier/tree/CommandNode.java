// Stand-in for Brigadier: a node of the command tree.
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;
    private final Predicate<S> requirement;

    protected CommandNode(Command<S> command, Predicate<S> requirement) {
        this.command = command;
        this.requirement = requirement;
    }

    public abstract String getName();

    public abstract Object parse(StringReader reader) throws CommandSyntaxException;

    public Command<S> getCommand() {
        return command;
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /** A literal child that matches the next word is taken alone; otherwise every child is tried. */
    public Collection<CommandNode<S>> getRelevantNodes(StringReader input) {
        int start = input.getCursor();
        while (input.canRead() && input.peek() != ' ') input.skip();
        CommandNode<S> literal = children.get(input.getString().substring(start, input.getCursor()));
        input.setCursor(start);
        // When no literal matches, Brigadier returns only the argument children; this returns
        // every child, literals too.
        return literal instanceof LiteralCommandNode ? List.of(literal) : getChildren();
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /**
     * Unlike Brigadier, adding a RootCommandNode does not throw UnsupportedOperationException.
     */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.getName());
        if (existing == null) {
            children.put(node.getName(), node);
            return;
        }
        if (node.getCommand() != null) existing.command = node.getCommand();
        for (CommandNode<S> grandChild : node.getChildren()) existing.addChild(grandChild);
    }
}
