package me.telnero.catoapi.command.builder;

/**
 * 8-argument command builder for Forge
 * 
 * @param <A1> Type of the 1st argument
 * @param <A2> Type of the 2nd argument
 * @param <A3> Type of the 3rd argument
 * @param <A4> Type of the 4th argument
 * @param <A5> Type of the 5th argument
 * @param <A6> Type of the 6th argument
 * @param <A7> Type of the 7th argument
 * @param <A8> Type of the 8th argument
 */
public class ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, A8> {
    /**
     * Last stage in the chain: it has no argument-adding methods, so a command built this way ends
     * at eight arguments.
     */
    private final ClientCommandBuilder_forge root;
    
    public ClientCommandBuilder8_forge(ClientCommandBuilder_forge root) {
        this.root = root;
    }
    
    public ClientCommandBuilder_forge getRoot() {
        return root;
    }
    
    /**
     * Stores the eight-argument executor on the shared root and returns this stage so register can
     * follow.
     */
    public ClientCommandBuilder8_forge<A1, A2, A3, A4, A5, A6, A7, A8> executes(ClientCommandExecutor_forge.Executor8_forge<A1, A2, A3, A4, A5, A6, A7, A8> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    public void register() {
        root.register();
    }
}
