/*
 * Third typed stage, where A1 to A3 name the Java types of the arguments declared so far. Each arg
 * method gives root a fourth config and returns a ClientCommandBuilder4_forge wrapped around the
 * same root. executes and register delegate to root and add no state.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

// 3 个参数
public class ClientCommandBuilder3_forge<A1, A2, A3> {
    /**
     * Set once by the constructor; everything in this class goes through it.
     */
    private final ClientCommandBuilder_forge root;
    
    public ClientCommandBuilder3_forge(ClientCommandBuilder_forge root) {
        this.root = root;
    }
    
    public ClientCommandBuilder_forge getRoot() {
        return root;
    }
    
    /**
     * Executor3_forge takes parameters of types A1, A2 and A3, so an executor with a different
     * count or order does not compile here.
     */
    public ClientCommandBuilder3_forge<A1, A2, A3> executes(ClientCommandExecutor_forge.Executor3_forge<A1, A2, A3> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    public void register() {
        root.register();
    }
    
    /**
     * Delegates with optional set to false, which makes the argument required.
     */
    public ClientCommandBuilder4_forge<A1, A2, A3, Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    public ClientCommandBuilder4_forge<A1, A2, A3, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.INT, optional));
        return new ClientCommandBuilder4_forge<>(root);
    }

    public ClientCommandBuilder4_forge<A1, A2, A3, Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder4_forge<A1, A2, A3, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.LONG, optional));
        return new ClientCommandBuilder4_forge<>(root);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder4_forge<A1, A2, A3, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    /**
     * ofEnum sets ArgType_forge.ENUM together with the class, so the type and enumClass are set in
     * one place.
     */
    public <E extends Enum<E>> ClientCommandBuilder4_forge<A1, A2, A3, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder4_forge<>(root);
    }
    
    public ClientCommandBuilder4_forge<A1, A2, A3, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.DOUBLE));
        return new ClientCommandBuilder4_forge<>(root);
    }
    
    public ClientCommandBuilder4_forge<A1, A2, A3, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.FLOAT));
        return new ClientCommandBuilder4_forge<>(root);
    }
    
    /**
     * booleanArg has no optional form, and the config keeps optional false from the two-argument
     * constructor.
     */
    public ClientCommandBuilder4_forge<A1, A2, A3, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.BOOLEAN));
        return new ClientCommandBuilder4_forge<>(root);
    }
    
    /**
     * A required, plain STRING argument with neither the greedy nor the word flag set.
     */
    public ClientCommandBuilder4_forge<A1, A2, A3, String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public ClientCommandBuilder4_forge<A1, A2, A3, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING, optional));
        return new ClientCommandBuilder4_forge<>(root);
    }
    
    /**
     * Example: stringArg("msg", c -> c.suggests("hi", "bye")) adds a required STRING config whose
     * suggestions are always those two strings.
     */
    public ClientCommandBuilder4_forge<A1, A2, A3, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder4_forge<>(root);
    }
    
    /**
     * greedy() returns the config, but that result is not needed, since the same instance is added
     * on the next line.
     */
    public ClientCommandBuilder4_forge<A1, A2, A3, String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING);
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder4_forge<>(root);
    }
    
    public ClientCommandBuilder4_forge<A1, A2, A3, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    public ClientCommandBuilder4_forge<A1, A2, A3, String> wordStringArg(String name, boolean optional) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING, optional);
        // word() is called on the instance before addArg, so root never sees this config without
        // the flag.
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder4_forge<>(root);
    }
}
