/*
 * Eighth-to-last stage of the typed builder chain, carrying seven argument types over a shared
 * root command builder. Argument methods append an ArgConfig_forge to that root and step to
 * ClientCommandBuilder8_forge. That class has only executes, register and getRoot, so no argument
 * can be added after the eighth and eight is the largest arity this chain can reach. Executor and
 * registration calls pass unchanged to the root.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

import me.telnero.catoapi.command.builder.ArgConfig_forge.ArgType_forge;

/**
 * 7-argument command builder for Forge
 * 
 * @param <A1> Type of the 1st argument
 * @param <A2> Type of the 2nd argument
 * @param <A3> Type of the 3rd argument
 * @param <A4> Type of the 4th argument
 * @param <A5> Type of the 5th argument
 * @param <A6> Type of the 6th argument
 * @param <A7> Type of the 7th argument
 */
public class ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, A7> {
    /**
     * Root builder shared by every stage in this chain; replacing it would split one command's
     * arguments across two builders.
     */
    private final ClientCommandBuilder_forge root;
    
    public ClientCommandBuilder7_forge(ClientCommandBuilder_forge root) {
        this.root = root;
    }
    
    public ClientCommandBuilder_forge getRoot() {
        return root;
    }
    
    /**
     * Accepts only an executor typed for A1 to A7, tying its parameters to the arguments already
     * declared, and returns this for chaining into register.
     */
    public ClientCommandBuilder7_forge<A1, A2, A3, A4, A5, A6, A7> executes(ClientCommandExecutor_forge.Executor7_forge<A1, A2, A3, A4, A5, A6, A7> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    public void register() {
        root.register();
    }
    
    /**
     * Required form; passes false as the optional flag.
     */
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, Integer> intArg(String name, boolean optional) {
        // After this call the root holds one more argument and the returned stage lists Integer as
        // its eighth type; that stage offers no further argument methods.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.INT, optional));
        return new ClientCommandBuilder8_forge<>(root);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, Long> longArg(String name) {
        return longArg(name, false);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LONG, optional));
        return new ClientCommandBuilder8_forge<>(root);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    /**
     * The enum's Class is handed to ofEnum because the type parameter E is not available at run
     * time.
     */
    public <E extends Enum<E>> ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder8_forge<>(root);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, Double> doubleArg(String name) {
        // No optional overload exists for double, float or boolean; they go through the
        // two-argument constructor.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.DOUBLE));
        return new ClientCommandBuilder8_forge<>(root);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.FLOAT));
        return new ClientCommandBuilder8_forge<>(root);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BOOLEAN));
        return new ClientCommandBuilder8_forge<>(root);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.STRING, optional));
        return new ClientCommandBuilder8_forge<>(root);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        // Consumer changes are made before the config is appended; a null consumer throws at
        // accept, so nothing reaches the root.
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder8_forge<>(root);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        // The config becomes greedy before addArg, and this method has no optional variant.
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder8_forge<>(root);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, String> wordStringArg(String name, boolean optional) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING, optional);
        // Applies word() first, then appends the config with the optional flag passed in.
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder8_forge<>(root);
    }
}
