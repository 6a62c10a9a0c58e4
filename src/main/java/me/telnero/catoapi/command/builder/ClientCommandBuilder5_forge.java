/*
 * Sixth link of a typed, chained command builder, reached after five arguments have been declared,
 * whose type parameters record the Java types of those five arguments in declaration order. Each
 * argument method appends one ArgConfig_forge to the shared root builder and returns a new
 * six-parameter stage that wraps that same root. The type list therefore grows by one with each
 * call. executes and register add no logic of their own and forward to the root.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

import me.telnero.catoapi.command.builder.ArgConfig_forge.ArgType_forge;

/**
 * 5-argument command builder for Forge
 * 
 * @param <A1> Type of the 1st argument
 * @param <A2> Type of the 2nd argument
 * @param <A3> Type of the 3rd argument
 * @param <A4> Type of the 4th argument
 * @param <A5> Type of the 5th argument
 */
public class ClientCommandBuilder5_forge<A1, A2, A3, A4, A5> {
    /**
     * The only state in this class; every stage in a chain holds this same root, so argument and
     * executor calls from any stage build up the command in one place.
     */
    private final ClientCommandBuilder_forge root;
    
    public ClientCommandBuilder5_forge(ClientCommandBuilder_forge root) {
        this.root = root;
    }
    
    public ClientCommandBuilder_forge getRoot() {
        return root;
    }
    
    /**
     * Only an executor taking exactly A1 to A5 is accepted, so its signature is checked against
     * the declared arguments at compile time; returning this instead of a new stage lets register
     * follow directly.
     */
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, A5> executes(ClientCommandExecutor_forge.Executor5_forge<A1, A2, A3, A4, A5> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    public void register() {
        root.register();
    }
    
    /**
     * Required-int shorthand that forwards false as the optional flag.
     */
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, Integer> intArg(String name, boolean optional) {
        // The root receives the config before the next stage exists, and the stage's sixth type
        // parameter becomes Integer; calling this twice on one stage adds two arguments, since
        // both returned stages share the root.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.INT, optional));
        return new ClientCommandBuilder6_forge<>(root);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, Long> longArg(String name) {
        return longArg(name, false);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LONG, optional));
        return new ClientCommandBuilder6_forge<>(root);
    }
    
    /**
     * Required form of the enum argument, delegating with optional set to false.
     */
    public <E extends Enum<E>> ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // The Class object is passed to ofEnum because E itself is erased at run time and could
        // not identify the enum otherwise.
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder6_forge<>(root);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, Double> doubleArg(String name) {
        // Double, float and boolean have no overload with an optional flag and use the
        // two-argument constructor instead.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.DOUBLE));
        return new ClientCommandBuilder6_forge<>(root);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.FLOAT));
        return new ClientCommandBuilder6_forge<>(root);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BOOLEAN));
        return new ClientCommandBuilder6_forge<>(root);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.STRING, optional));
        return new ClientCommandBuilder6_forge<>(root);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        // The consumer edits the config before it reaches the root; a null consumer throws
        // NullPointerException here, before any argument is added.
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder6_forge<>(root);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        // The greedy setting is applied before addArg so the root is handed the finished config.
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder6_forge<>(root);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    public ClientCommandBuilder6_forge<A1, A2, A3, A4, A5, String> wordStringArg(String name, boolean optional) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING, optional);
        // Same pattern as greedyStringArg, but word() is applied and the optional flag is kept.
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder6_forge<>(root);
    }
}
