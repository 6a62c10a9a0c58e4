/*
 * Second stage of the client command chain, typed by the two values declared so far. Each arg
 * method gives root one more ArgConfig_forge and moves on to ClientCommandBuilder3_forge, with the
 * new value's type added. Its only state is the root reference, so each stage object is a thin
 * typed view.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Consumer;

// 2 个参数
public class ClientCommandBuilder2_forge<A1, A2> {
    private final ClientCommandBuilder_forge root;
    
    public ClientCommandBuilder2_forge(ClientCommandBuilder_forge root) {
        this.root = root;
    }
    
    /**
     * Exposes the shared root builder, the same object held by every stage in this chain.
     */
    public ClientCommandBuilder_forge getRoot() {
        return root;
    }
    
    /**
     * This returns this stage, not a new one, so register can follow executes on the same object;
     * Executor2_forge must accept A1 and then A2, in that order.
     */
    public ClientCommandBuilder2_forge<A1, A2> executes(ClientCommandExecutor_forge.Executor2_forge<A1, A2> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    /**
     * Registration is delegated to root, so calling register on any stage of the chain does the
     * same thing.
     */
    public void register() {
        root.register();
    }
    
    public ClientCommandBuilder3_forge<A1, A2, Integer> intArg(String name) {
        return intArg(name, false);
    }
    
    public ClientCommandBuilder3_forge<A1, A2, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.INT, optional));
        return new ClientCommandBuilder3_forge<>(root);
    }

    public ClientCommandBuilder3_forge<A1, A2, Long> longArg(String name) {
        return longArg(name, false);
    }

    public ClientCommandBuilder3_forge<A1, A2, Long> longArg(String name, boolean optional) {
        // Example: from a stage typed <String, Integer>, longArg("n") gives root a LONG config
        // named "n" and returns a stage typed <String, Integer, Long>.
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.LONG, optional));
        return new ClientCommandBuilder3_forge<>(root);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder3_forge<A1, A2, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }
    
    public <E extends Enum<E>> ClientCommandBuilder3_forge<A1, A2, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // E is inferred from enumClass, so the next stage's third type is that enum.
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new ClientCommandBuilder3_forge<>(root);
    }
    
    public ClientCommandBuilder3_forge<A1, A2, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.DOUBLE));
        return new ClientCommandBuilder3_forge<>(root);
    }
    
    /**
     * Like doubleArg and booleanArg, floatArg has only a required form.
     */
    public ClientCommandBuilder3_forge<A1, A2, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.FLOAT));
        return new ClientCommandBuilder3_forge<>(root);
    }
    
    public ClientCommandBuilder3_forge<A1, A2, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.BOOLEAN));
        return new ClientCommandBuilder3_forge<>(root);
    }
    
    public ClientCommandBuilder3_forge<A1, A2, String> stringArg(String name) {
        return stringArg(name, false);
    }
    
    public ClientCommandBuilder3_forge<A1, A2, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING, optional));
        return new ClientCommandBuilder3_forge<>(root);
    }
    
    public ClientCommandBuilder3_forge<A1, A2, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING);
        // root is given this same instance afterwards, so the consumer's changes take effect only
        // when it changes the object it was passed.
        configConsumer.accept(config);
        root.addArg(config);
        return new ClientCommandBuilder3_forge<>(root);
    }
    
    public ClientCommandBuilder3_forge<A1, A2, String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING);
        config.greedy();
        root.addArg(config);
        return new ClientCommandBuilder3_forge<>(root);
    }
    
    public ClientCommandBuilder3_forge<A1, A2, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }
    
    public ClientCommandBuilder3_forge<A1, A2, String> wordStringArg(String name, boolean optional) {
        // The optional flag goes to the constructor, and word() is then set on the same instance
        // before root receives it.
        ArgConfig_forge config = new ArgConfig_forge(name, ArgConfig_forge.ArgType_forge.STRING, optional);
        config.word();
        root.addArg(config);
        return new ClientCommandBuilder3_forge<>(root);
    }
}
