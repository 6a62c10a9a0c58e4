/*
 * Builds the Brigadier node tree from the builder's plain data, keeping Minecraft argument types
 * and readers out of the builder classes. build lays out the argument chain back to front,
 * attaches executes through command and sets suggestions. At run time, command reads the given
 * values with valueOf, turns enum words into constants through enumValue, and hands the values to
 * the Runner.
 */
package me.telnero.catoapi.command.builder;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.network.chat.Component;

/**
 * Turns a builder's name, condition, arguments, executor and sub-commands into a Brigadier tree:
 * the literal, then one argument node per argument in order. The executor runs at the last
 * required argument and at each optional one after it, with null for the arguments not given.
 */
final class CommandNodes_forge {
    private CommandNodes_forge() {}

    /**
     * Receives the source and one value per declared argument, by position.
     */
    @FunctionalInterface
    interface Runner<S> {
        void run(S source, Object[] values) throws CommandSyntaxException;
    }

    static <S> LiteralArgumentBuilder<S> build(String name, Predicate<S> requirement, List<ArgConfig_forge> args,
                                               Runner<S> runner, List<LiteralArgumentBuilder<S>> subCommands) {
        LiteralArgumentBuilder<S> literal = LiteralArgumentBuilder.<S>literal(name).requires(requirement);
        // Index of the last required argument, or -1 when every argument is optional or there are
        // none.
        int lastRequired = -1;
        for (int i = 0; i < args.size(); i++) {
            if (!args.get(i).optional) lastRequired = i;
        }
        RequiredArgumentBuilder<S, ?> next = null;
        // Built back to front so each node already has its successor to attach with then; after
        // the loop, next is the first argument node.
        for (int i = args.size() - 1; i >= 0; i--) {
            ArgConfig_forge arg = args.get(i);
            RequiredArgumentBuilder<S, ?> node = RequiredArgumentBuilder.argument(arg.name, typeOf(arg));
            suggestionsOf(arg, node);
            // Example: required a, optional b, optional c gives lastRequired 0, so nodes a, b and
            // c execute with 1, 2 and 3 values read. With optional a before required b,
            // lastRequired is 1 and only b executes, so a must still be typed.
            if (runner != null && i >= lastRequired) node.executes(command(args, i + 1, runner));
            if (next != null) node.then(next);
            next = node;
        }
        // Only when no argument is required can the bare literal run, and then every value is
        // null.
        if (runner != null && lastRequired < 0) literal.executes(command(args, 0, runner));
        if (next != null) literal.then(next);
        // Sub-command literals sit beside the first argument node under this literal.
        for (LiteralArgumentBuilder<S> sub : subCommands) literal.then(sub);
        return literal;
    }

    /**
     * given is how many leading arguments are present at the node this command belongs to. Only
     * those are read, since asking the context for an argument that was not parsed fails, and the
     * rest stay null.
     */
    private static <S> Command<S> command(List<ArgConfig_forge> args, int given, Runner<S> runner) {
        return ctx -> {
            Object[] values = new Object[args.size()];
            for (int i = 0; i < given; i++) values[i] = valueOf(ctx, args.get(i));
            runner.run(ctx.getSource(), values);
            // Always reports one success; failures surface only as a thrown
            // CommandSyntaxException.
            return Command.SINGLE_SUCCESS;
        };
    }

    /**
     * Each ArgType maps to one parser. STRING checks greedy before word, and ENUM is parsed as a
     * plain word and resolved to a constant later, in enumValue.
     */
    private static ArgumentType<?> typeOf(ArgConfig_forge arg) {
        return switch (arg.type) {
            case PLAYER -> EntityArgument.m_91466_();
            case ENTITY -> EntityArgument.m_91449_();
            case PLAYERS -> EntityArgument.m_91470_();
            case ENTITIES -> EntityArgument.m_91460_();
            case BLOCK_POS -> BlockPosArgument.m_118239_();
            case VEC3 -> Vec3Argument.m_120841_();
            case INT -> IntegerArgumentType.integer();
            case LONG -> LongArgumentType.longArg();
            case DOUBLE -> DoubleArgumentType.doubleArg();
            case FLOAT -> FloatArgumentType.floatArg();
            case BOOLEAN -> BoolArgumentType.bool();
            case STRING -> arg.greedy ? StringArgumentType.greedyString()
                    : arg.word ? StringArgumentType.word() : StringArgumentType.string();
            case ITEM -> ItemArgument.m_235279_(Commands.m_255082_(VanillaRegistries.m_255371_()));
            case LEVEL -> DimensionArgument.m_88805_();
            case ID -> ResourceLocationArgument.m_106984_();
            case ENUM -> StringArgumentType.word();
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <S> void suggestionsOf(ArgConfig_forge arg, RequiredArgumentBuilder<S, ?> node) {
        // An explicit provider wins; an enum config without one suggests every constant name,
        // computed once here.
        Function<CommandContext<CommandSourceStack>, Collection<String>> provider = arg.suggestionsProvider;
        if (provider == null && arg.enumClass != null) {
            List<String> names = Arrays.stream(arg.enumClass.getEnumConstants()).map(Enum::name).toList();
            provider = ctx -> names;
        }
        if (provider != null) {
            // Copied because provider is reassigned above, and a lambda may only capture an
            // effectively final variable.
            Function<CommandContext<CommandSourceStack>, Collection<String>> values = provider;
            node.suggests((ctx, builder) -> SharedSuggestionProvider.m_82970_(values.apply((CommandContext) ctx), builder));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object valueOf(CommandContext<?> context, ArgConfig_forge arg) throws CommandSyntaxException {
        // The Minecraft readers need a CommandSourceStack context, hence the unchecked cast.
        CommandContext<CommandSourceStack> ctx = (CommandContext) context;
        return switch (arg.type) {
            case PLAYER -> EntityArgument.m_91474_(ctx, arg.name);
            case ENTITY -> EntityArgument.m_91452_(ctx, arg.name);
            case PLAYERS -> EntityArgument.m_91477_(ctx, arg.name);
            case ENTITIES -> EntityArgument.m_91461_(ctx, arg.name);
            case BLOCK_POS -> BlockPosArgument.m_174395_(ctx, arg.name);
            case VEC3 -> Vec3Argument.m_120844_(ctx, arg.name);
            case INT -> IntegerArgumentType.getInteger(ctx, arg.name);
            case LONG -> LongArgumentType.getLong(ctx, arg.name);
            case DOUBLE -> DoubleArgumentType.getDouble(ctx, arg.name);
            case FLOAT -> FloatArgumentType.getFloat(ctx, arg.name);
            case BOOLEAN -> BoolArgumentType.getBool(ctx, arg.name);
            case STRING -> StringArgumentType.getString(ctx, arg.name);
            case ITEM -> ItemArgument.m_120963_(ctx, arg.name);
            case LEVEL -> DimensionArgument.m_88808_(ctx, arg.name);
            case ID -> ResourceLocationArgument.m_107011_(ctx, arg.name);
            case ENUM -> enumValue(arg, StringArgumentType.getString(ctx, arg.name));
        };
    }

    /**
     * Matches ignoring case, so 'on' finds ON. Otherwise it throws a syntax error built from the
     * catoapi.command.error.enum key, with the typed text and the names joined by ', ', for
     * example 'maybe' and 'ON, OFF' for constants ON and OFF.
     */
    private static Object enumValue(ArgConfig_forge arg, String text) throws CommandSyntaxException {
        for (Enum<?> constant : arg.enumClass.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(text)) return constant;
        }
        String expected = String.join(", ", Arrays.stream(arg.enumClass.getEnumConstants()).map(Enum::name).toList());
        throw new SimpleCommandExceptionType(Component.m_237110_("catoapi.command.error.enum", text, expected)).create();
    }
}
