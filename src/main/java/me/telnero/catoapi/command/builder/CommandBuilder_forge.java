/*
 * Starting point of the typed command builder. create gives a root that collects argument configs
 * in order, an accumulated source condition, at most one executor and nested sub-command roots.
 * The argument methods here return the first typed stage, which, like each later stage, writes
 * back into this object. register hands CatoCommands_forge a callback that builds the Brigadier
 * literal through CommandNodes_forge. When the command runs, run spreads the parsed values over
 * the stored executor's arity.
 */
package me.telnero.catoapi.command.builder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.telnero.catoapi.command.CatoCommands_forge;
import me.telnero.catoapi.command.builder.ArgConfig_forge.ArgType_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor0_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor1_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor2_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor3_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor4_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor5_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor6_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor7_forge;
import me.telnero.catoapi.permission.CatoPermissions_forge;
import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.permission.Permission_forge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Root of a server command: holds its name, arguments, conditions, executor and sub-commands,
 * which every stage shares, and registers them as one Brigadier tree.
 */
public class CommandBuilder_forge {
    /**
     * Literal word of this command, or of this sub-command inside its parent.
     */
    private final String name;
    /**
     * Argument configs in declaration order; each one's index becomes its position in the values
     * array that run receives.
     */
    private final List<ArgConfig_forge> args = new ArrayList<>();
    private final List<CommandBuilder_forge> subCommands = new ArrayList<>();
    /**
     * Starts as always true, so a command without conditions is offered to every source.
     */
    private Predicate<CommandSourceStack> requirement = source -> true;
    /**
     * Stays null until an executor is set; with null, build passes no runner and no node of this
     * command's own tree executes.
     */
    private CommandExecutor_forge executor;

    /**
     * Private, so roots come only from create or subCommand.
     */
    private CommandBuilder_forge(String name) {
        this.name = name;
    }

    public static CommandBuilder_forge create(String name) {
        return new CommandBuilder_forge(name);
    }

    public CommandBuilder_forge permissionLevel(int level) {
        return permission(level);
    }

    public CommandBuilder_forge permissionLevel(PermissionLevel level) {
        return permission(level);
    }

    /**
     * The number becomes a Permission_forge, which the last overload adds as a condition.
     */
    public CommandBuilder_forge permission(int level) {
        return permission(Permission_forge.ofLevel(level));
    }

    public CommandBuilder_forge permission(PermissionLevel level) {
        return permission(Permission_forge.ofLevel(level));
    }

    public CommandBuilder_forge permission(Permission_forge permission) {
        // The check runs against each source whenever Brigadier asks whether that source may use
        // the node, not once at build time.
        return requires(source -> CatoPermissions_forge.hasPermission(source, permission));
    }

    /** Conditions add up: the command is offered only to sources that pass every one. */
    public CommandBuilder_forge requires(Predicate<CommandSourceStack> predicate) {
        requirement = requirement.and(predicate);
        return this;
    }

    /**
     * Zero-argument executor; run calls it with the source alone and ignores any parsed values.
     */
    public CommandBuilder_forge executes(Executor0_forge executor) {
        setExecutor(executor);
        return this;
    }

    /**
     * The consumer configures the child before it is stored. The child keeps its own arguments,
     * conditions and executor, and build attaches its literal under this one, so a source must
     * pass this command's conditions to reach it.
     */
    public CommandBuilder_forge subCommand(String name, Consumer<CommandBuilder_forge> builder) {
        CommandBuilder_forge sub = new CommandBuilder_forge(name);
        builder.accept(sub);
        subCommands.add(sub);
        return this;
    }

    /**
     * Public so the typed stages can append to the shared list.
     */
    public void addArg(ArgConfig_forge config) {
        args.add(config);
    }

    /**
     * Accepts any arity; run picks the matching call later by interface type.
     */
    public void setExecutor(CommandExecutor_forge executor) {
        this.executor = executor;
    }

    public void register() {
        // build runs inside the callback, so the tree reflects this builder's state when
        // CatoCommands_forge invokes it, not at the moment register is called.
        CatoCommands_forge.register(dispatcher -> dispatcher.register(build()));
    }

    private LiteralArgumentBuilder<CommandSourceStack> build() {
        List<LiteralArgumentBuilder<CommandSourceStack>> subs = new ArrayList<>();
        // Children are built first, recursively, so each one's whole tree is ready to attach under
        // this literal.
        for (CommandBuilder_forge sub : subCommands) subs.add(sub.build());
        // A reference to run is passed only when an executor exists; a null runner tells
        // CommandNodes_forge to add no executes to this tree.
        return CommandNodes_forge.build(name, requirement, args, executor == null ? null : this::run, subs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void run(CommandSourceStack source, Object[] v) throws CommandSyntaxException {
        if (executor instanceof Executor0_forge e) e.execute(source);
        else if (executor instanceof Executor1_forge e) e.execute(source, v[0]);
        else if (executor instanceof Executor2_forge e) e.execute(source, v[0], v[1]);
        else if (executor instanceof Executor3_forge e) e.execute(source, v[0], v[1], v[2]);
        else if (executor instanceof Executor4_forge e) e.execute(source, v[0], v[1], v[2], v[3]);
        else if (executor instanceof Executor5_forge e) e.execute(source, v[0], v[1], v[2], v[3], v[4]);
        else if (executor instanceof Executor6_forge e) e.execute(source, v[0], v[1], v[2], v[3], v[4], v[5]);
        else if (executor instanceof Executor7_forge e) e.execute(source, v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
    }

    /**
     * These mirror the stage methods, but they return the first stage over this root.
     */
    public CommandBuilder1_forge<ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    public CommandBuilder1_forge<ServerPlayer> playerArg(String name, boolean optional) {
        addArg(new ArgConfig_forge(name, ArgType_forge.PLAYER, optional));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<Entity> entityArg(String name) {
        addArg(new ArgConfig_forge(name, ArgType_forge.ENTITY));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<Collection<ServerPlayer>> playersArg(String name) {
        addArg(new ArgConfig_forge(name, ArgType_forge.PLAYERS));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<Collection<Entity>> entitiesArg(String name) {
        addArg(new ArgConfig_forge(name, ArgType_forge.ENTITIES));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<BlockPos> blockPosArg(String name) {
        addArg(new ArgConfig_forge(name, ArgType_forge.BLOCK_POS));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<Vec3> vec3Arg(String name) {
        addArg(new ArgConfig_forge(name, ArgType_forge.VEC3));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder1_forge<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig_forge(name, ArgType_forge.INT, optional));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder1_forge<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig_forge(name, ArgType_forge.LONG, optional));
        return new CommandBuilder1_forge<>(this);
    }

    public <E extends Enum<E>> CommandBuilder1_forge<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder1_forge<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<Double> doubleArg(String name) {
        addArg(new ArgConfig_forge(name, ArgType_forge.DOUBLE));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<Float> floatArg(String name) {
        addArg(new ArgConfig_forge(name, ArgType_forge.FLOAT));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<Boolean> booleanArg(String name) {
        addArg(new ArgConfig_forge(name, ArgType_forge.BOOLEAN));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder1_forge<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig_forge(name, ArgType_forge.STRING, optional));
        return new CommandBuilder1_forge<>(this);
    }

    /**
     * The consumer finishes the config before it joins the argument list.
     */
    public CommandBuilder1_forge<String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        configConsumer.accept(config);
        addArg(config);
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        config.greedy();
        addArg(config);
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder1_forge<String> wordStringArg(String name, boolean optional) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING, optional);
        config.word();
        addArg(config);
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder1_forge<ItemInput> itemArg(String name, boolean optional) {
        addArg(new ArgConfig_forge(name, ArgType_forge.ITEM, optional));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder1_forge<ServerLevel> levelArg(String name, boolean optional) {
        addArg(new ArgConfig_forge(name, ArgType_forge.LEVEL, optional));
        return new CommandBuilder1_forge<>(this);
    }

    public CommandBuilder1_forge<ResourceLocation> idArg(String name) {
        addArg(new ArgConfig_forge(name, ArgType_forge.ID));
        return new CommandBuilder1_forge<>(this);
    }
}
