/*
 * Fourth typed stage. Each arg method gives root a fifth config and returns a
 * ClientCommandBuilder5_forge with the new type added. executes hands a four-parameter executor to
 * root and returns this stage. Each stage is created fresh by the one before it and shares only
 * root.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

// 4 个参数
public class ClientCommandBuilder4_forge<A1, A2, A3, A4> {
    /**
     * A final field, so a stage cannot be pointed at a different root after construction.
     */
    private final ClientCommandBuilder_forge root;
    
    public ClientCommandBuilder4_forge(ClientCommandBuilder_forge root) {
        this.root = root;
    }
    
    /**
     * Returns the root untyped, which drops A1 to A4 from the compile-time view.
     */
    public ClientCommandBuilder_forge getRoot() {
        return root;
    }
    
    /**
     * Calling executes again hands root another executor; this stage keeps nothing itself, so
     * which executor takes effect is decided by root.setExecutor.
     */
    public ClientCommandBuilder4_forge<A1, A2, A3, A4> executes(ClientCommandExecutor_forge.Executor4_forge<A1, A2, A3, A4> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    /**
     * There is no check here that an executor was set; register goes straight to root.
     */
    public void register() {
        root.register();
    }
    
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    /**
     * Example: from <Integer, Integer, String, Boolean>, intArg("count", true) gives root an
     * optional INT config named count and returns a stage whose fifth type is Integer.
     */
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.INT, optional));
        return new ClientCommandBuilder5_forge<>(root);
    }

    public ClientCommandBuilder5_forge<A1, A2, A3, A4, Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder5_forge<A1, A2, A3, A4, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.LONG, optional));
        return new ClientCommandBuilder5_forge<>(root);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder5_forge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder5_forge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // Passing optional as true stores it on the enum config, just as for the other types.
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder5_forge<>(root);
    }
    
    /**
     * Each call makes a new config and a new stage, so calling doubleArg twice on this stage
     * builds two separate fifth stages and passes two configs to the same root.
     */
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.DOUBLE));
        return new ClientCommandBuilder5_forge<>(root);
    }
    
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.FLOAT));
        return new ClientCommandBuilder5_forge<>(root);
    }
    
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.BOOLEAN));
        return new ClientCommandBuilder5_forge<>(root);
    }
    
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING, optional));
        return new ClientCommandBuilder5_forge<>(root);
    }
    
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder5_forge<>(root);
    }
    
    /**
     * A greedy string with optional left false, as the two-argument constructor sets it.
     */
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING);
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder5_forge<>(root);
    }
    
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    public ClientCommandBuilder5_forge<A1, A2, A3, A4, String> wordStringArg(String name, boolean optional) {
        // Example: wordStringArg("id", true) gives a STRING config with optional and word both
        // true and greedy false.
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING, optional);
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder5_forge<>(root);
    }
}
