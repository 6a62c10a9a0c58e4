/*
 * Seventh stage of the chained builder, holding six argument types and otherwise only a reference
 * to the root command builder. Every argument method builds an ArgConfig_forge, appends it to the
 * root and returns a seven-parameter stage around that same root. Argument order in the finished
 * command follows the order of these calls. Because stages carry no state of their own, the
 * executor set through executes and the final register call both act on the root.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

import me.telnero.catoapi.command.builder.ArgConfig_forge.ArgType_forge;

/**
 * 6-argument command builder for Forge
 * 
 * @param <A1> Type of the 1st argument
 * @param <A2> Type of the 2nd argument
 * @param <A3> Type of the 3rd argument
 * @param <A4> Type of the 4th argument
 * @param <A5> Type of the 5th argument
 * @param <A6> Type of the 6th argument
 */
public class ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, A6> {
    /**
     * Shared with every earlier and later stage of the same chain; this root, not the stage
     * object, holds the argument list and the executor.
     */
    private final ClientCommandBuilder_forge root;
    
    public ClientCommandBuilder6_forge(ClientCommandBuilder_forge root) {
        this.root = root;
    }
    
    public ClientCommandBuilder_forge getRoot() {
        return root;
    }
    
    /**
     * The executor must accept A1 to A6 in the same order the arguments were added; this stage is
     * returned so register can be chained.
     */
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, A6> executes(ClientCommandExecutor_forge.Executor6_forge<A1, A2, A3, A4, A5, A6> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    public void register() {
        root.register();
    }
    
    /**
     * Delegates with optional false, making the int argument required.
     */
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Integer> intArg(String name, boolean optional) {
        // Adds the config to the root, then wraps the same root in a stage whose seventh type is
        // Integer.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.INT, optional));
        return new ClientCommandBuilder7_forge<>(root);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Long> longArg(String name) {
        return longArg(name, false);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LONG, optional));
        return new ClientCommandBuilder7_forge<>(root);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    /**
     * ofEnum receives the runtime Class because the generic E cannot be inspected after erasure.
     */
    public <E extends Enum<E>> ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder7_forge<>(root);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name) {
        // Unlike the int, long, enum and string methods, this one and the float and boolean
        // variants offer no optional flag.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.DOUBLE));
        return new ClientCommandBuilder7_forge<>(root);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.FLOAT));
        return new ClientCommandBuilder7_forge<>(root);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BOOLEAN));
        return new ClientCommandBuilder7_forge<>(root);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.STRING, optional));
        return new ClientCommandBuilder7_forge<>(root);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        // Any change the consumer makes lands on the config before addArg; if the consumer is null
        // the call fails here and the root is left unchanged.
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder7_forge<>(root);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        // Marks the string as greedy before it is registered with the root; no optional form of
        // this method exists.
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder7_forge<>(root);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name, boolean optional) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING, optional);
        // word() is set before the config reaches the root, while the optional flag passed in is
        // kept.
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder7_forge<>(root);
    }
}
