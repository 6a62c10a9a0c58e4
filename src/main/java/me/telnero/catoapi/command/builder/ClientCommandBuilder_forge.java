/*
 * Collects a client command tree and registers it with the client command dispatcher through
 * CatoClientCommands_forge. Each argument method appends an ArgConfig_forge to this root's list
 * and passes this root to a new ClientCommandBuilder1_forge, so later stages keep adding to the
 * same command. subCommand configures a child builder at once through its consumer. register turns
 * the tree into brigadier literal builders, children first, and run spreads the parsed values over
 * the stored executor by its arity.
 */
package me.telnero.catoapi.command.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.telnero.catoapi.command.CatoClientCommands_forge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_forge.Executor0_forge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_forge.Executor1_forge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_forge.Executor2_forge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_forge.Executor3_forge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_forge.Executor4_forge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_forge.Executor5_forge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_forge.Executor6_forge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_forge.Executor7_forge;
import me.telnero.catoapi.command.builder.ClientCommandExecutor_forge.Executor8_forge;
import me.telnero.catoapi.command.context.ClientCommandSourceStack_forge;

/**
 * Root of a client command: holds its name, arguments, executor and sub-commands, which every
 * stage shares, and registers them through the client command platform.
 */
public class ClientCommandBuilder_forge {
    /**
     * Also the literal of this command's node, whether it is the root or a subcommand.
     */
    private final String name;
    /**
     * Kept in the order added; this order is the order of the values array that run spreads over
     * the executor's parameters.
     */
    private final List<ArgConfig_forge> args = new ArrayList<>();
    /**
     * Children are built recursively by build and passed to CommandNodes_forge.build as literal
     * builders under this node.
     */
    private final List<ClientCommandBuilder_forge> subCommands = new ArrayList<>();
    /**
     * Null until set; build then passes null instead of a wrapper, so this node gets no executor
     * of its own.
     */
    private ClientCommandExecutor_forge executor;

    private ClientCommandBuilder_forge(String name) {
        this.name = name;
    }

    public static ClientCommandBuilder_forge create(String name) {
        return new ClientCommandBuilder_forge(name);
    }

    /**
     * The root takes only the zero-argument executor here; executors of higher arity reach
     * setExecutor from elsewhere.
     */
    public ClientCommandBuilder_forge executes(Executor0_forge executor) {
        setExecutor(executor);
        return this;
    }

    /**
     * The consumer runs before the child is added, so the child is complete when stored. Names are
     * not checked, so two subcommands may share one.
     */
    public ClientCommandBuilder_forge subCommand(String name, Consumer<ClientCommandBuilder_forge> builder) {
        ClientCommandBuilder_forge sub = new ClientCommandBuilder_forge(name);
        builder.accept(sub);
        subCommands.add(sub);
        return this;
    }

    public void addArg(ArgConfig_forge config) {
        args.add(config);
    }

    /**
     * Replaces any earlier executor; the last call before register wins.
     */
    public void setExecutor(ClientCommandExecutor_forge executor) {
        this.executor = executor;
    }

    /**
     * The tree is built at the moment of this call, so arguments, subcommands or an executor added
     * afterwards are not part of the registered node. Each call registers a freshly built tree
     * again.
     */
    public void register() {
        CatoClientCommands_forge.<Object>register(dispatcher -> dispatcher.register(build()));
    }

    /**
     * Children are built before the parent. The requirement always passes, so client commands have
     * no permission check. The executor is wrapped so it gets a ClientCommandSourceStack_forge
     * around the raw source plus the parsed values.
     */
    private <S> LiteralArgumentBuilder<S> build() {
        List<LiteralArgumentBuilder<S>> subs = new ArrayList<>();
        for (ClientCommandBuilder_forge sub : subCommands) subs.add(sub.build());
        return CommandNodes_forge.build(name, source -> true, args,
                executor == null ? null : (source, values) -> run(new ClientCommandSourceStack_forge(source), values), subs);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void run(ClientCommandSourceStack_forge source, Object[] v) throws CommandSyntaxException {
        if (executor instanceof Executor0_forge e) e.execute(source);
        else if (executor instanceof Executor1_forge e) e.execute(source, v[0]);
        else if (executor instanceof Executor2_forge e) e.execute(source, v[0], v[1]);
        else if (executor instanceof Executor3_forge e) e.execute(source, v[0], v[1], v[2]);
        else if (executor instanceof Executor4_forge e) e.execute(source, v[0], v[1], v[2], v[3]);
        else if (executor instanceof Executor5_forge e) e.execute(source, v[0], v[1], v[2], v[3], v[4]);
        else if (executor instanceof Executor6_forge e) e.execute(source, v[0], v[1], v[2], v[3], v[4], v[5]);
        else if (executor instanceof Executor7_forge e) e.execute(source, v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
        else if (executor instanceof Executor8_forge e) e.execute(source, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
    }

    /**
     * The single-name forms delegate with optional set to false.
     */
    public ClientCommandBuilder1_forge<Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    public ClientCommandBuilder1_forge<Integer> intArg(String name, boolean optional) {
        addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.INT, optional));
        return new ClientCommandBuilder1_forge<>(this);
    }

    public ClientCommandBuilder1_forge<Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder1_forge<Long> longArg(String name, boolean optional) {
        addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.LONG, optional));
        return new ClientCommandBuilder1_forge<>(this);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder1_forge<E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder1_forge<E> enumArg(String name, Class<E> enumClass, boolean optional) {
        addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder1_forge<>(this);
    }
    /**
     * double, float and boolean arguments have no optional overload.
     */
    public ClientCommandBuilder1_forge<Double> doubleArg(String name) {
        addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.DOUBLE));
        return new ClientCommandBuilder1_forge<>(this);
    }
    
    public ClientCommandBuilder1_forge<Float> floatArg(String name) {
        addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.FLOAT));
        return new ClientCommandBuilder1_forge<>(this);
    }
    
    public ClientCommandBuilder1_forge<Boolean> booleanArg(String name) {
        addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.BOOLEAN));
        return new ClientCommandBuilder1_forge<>(this);
    }
    
    public ClientCommandBuilder1_forge<String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public ClientCommandBuilder1_forge<String> stringArg(String name, boolean optional) {
        addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING, optional));
        return new ClientCommandBuilder1_forge<>(this);
    }
    /**
     * The consumer sees the config before it is added, so anything it changes, such as greedy or
     * word, is part of the stored argument.
     */
    public ClientCommandBuilder1_forge<String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING);
        configConsumer.accept(config);
        addArg(config);
        return new ClientCommandBuilder1_forge<>(this);
    }
    /**
     * The config is switched to greedy before it is added, so the stored argument is already
     * greedy.
     */
    public ClientCommandBuilder1_forge<String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING);
        config.greedy();
        addArg(config);
        return new ClientCommandBuilder1_forge<>(this);
    }
    
    public ClientCommandBuilder1_forge<String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    /**
     * Marked as word before it is added, and can still be optional.
     */
    public ClientCommandBuilder1_forge<String> wordStringArg(String name, boolean optional) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING, optional);
        config.word();
        addArg(config);
        return new ClientCommandBuilder1_forge<>(this);
    }
}
