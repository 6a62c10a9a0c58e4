/*
 * Fluent stage for a client command with one typed value so far. Each arg method gives a new
 * ArgConfig_forge to the shared root and returns a two-argument stage over that same root, with
 * the new value's Java type added as A2. executes and register delegate to root, so all stages of
 * one chain feed a single ClientCommandBuilder_forge.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

// 1 个参数
public class ClientCommandBuilder1_forge<A1> {
    /**
     * This reference is the stage's only state, and it is never replaced; every stage created from
     * this one gets the same root.
     */
    private final ClientCommandBuilder_forge root;
    
    public ClientCommandBuilder1_forge(ClientCommandBuilder_forge root) {
        this.root = root;
    }
    
    public ClientCommandBuilder_forge getRoot() {
        return root;
    }
    
    /**
     * The executor type takes exactly one value of type A1, so the compiler checks its parameters
     * against the arguments declared so far; the executor is handed to root, and this stage is
     * returned.
     */
    public ClientCommandBuilder1_forge<A1> executes(ClientCommandExecutor_forge.Executor1_forge<A1> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    public void register() {
        root.register();
    }
    
    public ClientCommandBuilder2_forge<A1, Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    /**
     * The config is built and given to root before the next stage exists, so configs reach root in
     * the order the arg methods are called.
     */
    public ClientCommandBuilder2_forge<A1, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.INT, optional));
        return new ClientCommandBuilder2_forge<>(root);
    }

    public ClientCommandBuilder2_forge<A1, Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder2_forge<A1, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.LONG, optional));
        return new ClientCommandBuilder2_forge<>(root);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder2_forge<A1, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    /**
     * ofEnum also records enumClass, which a plain constructor call would leave null.
     */
    public <E extends Enum<E>> ClientCommandBuilder2_forge<A1, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder2_forge<>(root);
    }
    
    public ClientCommandBuilder2_forge<A1, Double> doubleArg(String name) {
        // There is no optional overload here: the two-parameter constructor always makes this
        // argument required.
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.DOUBLE));
        return new ClientCommandBuilder2_forge<>(root);
    }
    
    public ClientCommandBuilder2_forge<A1, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.FLOAT));
        return new ClientCommandBuilder2_forge<>(root);
    }
    
    public ClientCommandBuilder2_forge<A1, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.BOOLEAN));
        return new ClientCommandBuilder2_forge<>(root);
    }
    
    public ClientCommandBuilder2_forge<A1, String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public ClientCommandBuilder2_forge<A1, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING, optional));
        return new ClientCommandBuilder2_forge<>(root);
    }
    
    /**
     * The consumer runs before addArg, so any optional, greedy, word or suggests change it makes
     * is in the config that root receives; the type stays STRING.
     */
    public ClientCommandBuilder2_forge<A1, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder2_forge<>(root);
    }
    
    public ClientCommandBuilder2_forge<A1, String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING);
        // Only the greedy flag is set, and optional stays false.
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder2_forge<>(root);
    }
    
    public ClientCommandBuilder2_forge<A1, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    public ClientCommandBuilder2_forge<A1, String> wordStringArg(String name, boolean optional) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING, optional);
        // Unlike greedyStringArg, this sets the word flag and also passes the optional parameter
        // through.
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder2_forge<>(root);
    }
}
