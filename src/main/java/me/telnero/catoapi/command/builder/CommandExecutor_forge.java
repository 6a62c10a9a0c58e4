/*
 * One functional interface per arity from zero to seven, all extending a common marker so the
 * builder can keep any of them in one field. Each method may throw CommandSyntaxException, which
 * run passes on out of the Brigadier command.
 */
package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;

/**
 * What a server command runs: the source, then the argument values in the order they were added;
 * an optional argument that was not given arrives as null.
 */
public interface CommandExecutor_forge {
    /**
     * The marker declares no method, so a lambda must be written against one of these
     * sub-interfaces, by its parameter type or by a cast.
     */
    @FunctionalInterface
    interface Executor0_forge extends CommandExecutor_forge {
        void execute(CommandSourceStack source) throws CommandSyntaxException;
    }

    @FunctionalInterface
    interface Executor1_forge<A1> extends CommandExecutor_forge {
        void execute(CommandSourceStack source, A1 a1) throws CommandSyntaxException;
    }

    @FunctionalInterface
    interface Executor2_forge<A1, A2> extends CommandExecutor_forge {
        void execute(CommandSourceStack source, A1 a1, A2 a2) throws CommandSyntaxException;
    }

    @FunctionalInterface
    interface Executor3_forge<A1, A2, A3> extends CommandExecutor_forge {
        void execute(CommandSourceStack source, A1 a1, A2 a2, A3 a3) throws CommandSyntaxException;
    }

    @FunctionalInterface
    interface Executor4_forge<A1, A2, A3, A4> extends CommandExecutor_forge {
        void execute(CommandSourceStack source, A1 a1, A2 a2, A3 a3, A4 a4) throws CommandSyntaxException;
    }

    @FunctionalInterface
    interface Executor5_forge<A1, A2, A3, A4, A5> extends CommandExecutor_forge {
        void execute(CommandSourceStack source, A1 a1, A2 a2, A3 a3, A4 a4, A5 a5) throws CommandSyntaxException;
    }

    @FunctionalInterface
    interface Executor6_forge<A1, A2, A3, A4, A5, A6> extends CommandExecutor_forge {
        void execute(CommandSourceStack source, A1 a1, A2 a2, A3 a3, A4 a4, A5 a5, A6 a6) throws CommandSyntaxException;
    }

    @FunctionalInterface
    interface Executor7_forge<A1, A2, A3, A4, A5, A6, A7> extends CommandExecutor_forge {
        void execute(CommandSourceStack source, A1 a1, A2 a2, A3 a3, A4 a4, A5 a5, A6 a6, A7 a7) throws CommandSyntaxException;
    }
}
