/*
 * Seventh and last stage of the typed command builder. It offers no argument methods, so seven is
 * the most arguments a command built this way can take. It only forwards conditions, the
 * seven-argument executor and registration to the shared root builder.
 */
package me.telnero.catoapi.command.builder;

import java.util.function.Predicate;

import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor7_forge;
import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.permission.Permission_forge;

import net.minecraft.commands.CommandSourceStack;

public class CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, A7> {
    /**
     * The root shared with all earlier stages; it holds the seven argument configs this stage's
     * types describe.
     */
    private final CommandBuilder_forge root;
    public CommandBuilder7_forge(CommandBuilder_forge root) {
        this.root = root;
    }

    public CommandBuilder_forge getRoot() {
        return root;
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, A7> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, A7> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, A7> permission(int level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, A7> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, A7> permission(Permission_forge permission) {
        root.permission(permission);
        return this;
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, A7> requires(Predicate<CommandSourceStack> predicate) {
        root.requires(predicate);
        return this;
    }

    /**
     * The root's run method passes slots 0 through 6 of the parsed values to this executor, in the
     * order the arguments were added.
     */
    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, A7> executes(Executor7_forge<A1, A2, A3, A4, A5, A6, A7> executor) {
        root.setExecutor(executor);
        return this;
    }

    public void register() {
        root.register();
    }
}
