/*
 * Describes one command argument as plain data. The name and ArgType_forge are fixed at
 * construction. Optional, greedy, word, the enum class and suggestions are set through chainable
 * methods that change the object and return it. The builders make one of these for each argument
 * and hand it to their root.
 */
package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;

/**
 * 参数配置
 */
public class ArgConfig_forge {
    final String name;
    final ArgType_forge type;
    boolean optional;
    /**
     * greedy and word are separate flags, each false by default, and each is set independently of
     * optional.
     */
    boolean greedy = false;
    boolean word = false;
    /**
     * ofEnum is the only method in this class that sets it, so it stays null for configs made by
     * the constructors alone.
     */
    Class<? extends Enum<?>> enumClass;
    /**
     * It stays null until one of the suggests overloads runs; each overload replaces any provider
     * set earlier.
     */
    Function<CommandContext<CommandSourceStack>, Collection<String>> suggestionsProvider;
    
    public ArgConfig_forge(String name, ArgType_forge type) {
        this(name, type, false);
    }
    
    public ArgConfig_forge(String name, ArgType_forge type, boolean optional) {
        this.name = name;
        this.type = type;
        this.optional = optional;
    }
    
    public static <E extends Enum<E>> ArgConfig_forge ofEnum(String name, Class<E> enumClass, boolean optional) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.ENUM, optional);
        config.enumClass = enumClass;
        return config;
    }
    
    public ArgConfig_forge optional() {
        this.optional = true;
        return this;
    }
    
    public ArgConfig_forge greedy() {
        this.greedy = true;
        return this;
    }
    
    public ArgConfig_forge word() {
        this.word = true;
        return this;
    }
    
    public ArgConfig_forge suggests(String... fixedSuggestions) {
        // Arrays.asList wraps the varargs array, so each request gets a fixed-size list view over
        // the same strings, and the command context is ignored.
        this.suggestionsProvider = ctx -> Arrays.asList(fixedSuggestions);
        return this;
    }
    
    public ArgConfig_forge suggests(Supplier<Collection<String>> supplier) {
        // The supplier is called again on every request, so its results can change from one
        // request to the next.
        this.suggestionsProvider = ctx -> supplier.get();
        return this;
    }
    
    public ArgConfig_forge suggests(Function<CommandContext<CommandSourceStack>, Collection<String>> provider) {
        this.suggestionsProvider = provider;
        return this;
    }
    
    public enum ArgType_forge {
        PLAYER, ENTITY, PLAYERS, ENTITIES, BLOCK_POS, VEC3, INT, LONG, DOUBLE, FLOAT, BOOLEAN, STRING, ITEM, LEVEL, ID, ENUM
    }
}
