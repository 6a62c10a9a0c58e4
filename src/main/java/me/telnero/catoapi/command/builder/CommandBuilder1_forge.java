/*
 * The one-argument stage of a command builder whose requirements test a CommandSourceStack. It
 * holds the shared CommandBuilder_forge root and forwards permission, requirement, executor and
 * register calls to it, returning this so A1 stays in the chain. Each argument method appends an
 * ArgConfig_forge to the root and returns a CommandBuilder2_forge over the same root, with the new
 * value type as the second parameter. All state lives on the root, so this stage and later ones
 * change the same command.
 */
package me.telnero.catoapi.command.builder;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.command.builder.ArgConfig_forge.ArgType_forge;
import me.telnero.catoapi.permission.PermissionLevel;
import me.telnero.catoapi.permission.Permission_forge;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
/**
 * A1 is the type of the first argument's value; it only shapes the executor lambda that executes
 * accepts.
 */
public class CommandBuilder1_forge<A1> {
    /**
     * Shared with every earlier and later stage; none of them keeps state of its own.
     */
    private final CommandBuilder_forge root;
    public CommandBuilder1_forge(CommandBuilder_forge root) {
        this.root = root;
    }

    /**
     * Gives access to the root for calls this stage does not forward.
     */
    public CommandBuilder_forge getRoot() {
        return root;
    }

    /**
     * All permission and requirement overloads go straight to the root's method of the same name;
     * how they combine is decided there.
     */
    public CommandBuilder1_forge<A1> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder1_forge<A1> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder1_forge<A1> permission(int level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder1_forge<A1> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder1_forge<A1> permission(Permission_forge permission) {
        root.permission(permission);
        return this;
    }

    public CommandBuilder1_forge<A1> requires(Predicate<CommandSourceStack> predicate) {
        root.requires(predicate);
        return this;
    }

    /**
     * The Executor1_forge parameter ties the lambda to A1, and the root replaces any executor set
     * earlier.
     */
    public CommandBuilder1_forge<A1> executes(CommandExecutor_forge.Executor1_forge<A1> executor) {
        root.setExecutor(executor);
        return this;
    }

    /**
     * Registers the whole root command, with every argument added so far.
     */
    public void register() {
        root.register();
    }

    public CommandBuilder2_forge<A1, ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    /**
     * The optional flag is stored on the argument's config; the single-name form passes false.
     */
    public CommandBuilder2_forge<A1, ServerPlayer> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYER, optional));
        return new CommandBuilder2_forge<>(root);
    }

    /**
     * Entity, player-list, entity-list, position and vector arguments have no optional overload.
     */
    public CommandBuilder2_forge<A1, Entity> entityArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITY));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYERS));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, Collection<Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITIES));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BLOCK_POS));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.VEC3));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder2_forge<A1, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.INT, optional));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder2_forge<A1, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LONG, optional));
        return new CommandBuilder2_forge<>(root);
    }

    public <E extends Enum<E>> CommandBuilder2_forge<A1, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder2_forge<A1, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.DOUBLE));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.FLOAT));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BOOLEAN));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder2_forge<A1, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.STRING, optional));
        return new CommandBuilder2_forge<>(root);
    }

    /**
     * The consumer can change the config, for example with greedy or word, before it is stored on
     * the root.
     */
    public CommandBuilder2_forge<A1, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder2_forge<>(root);
    }

    /**
     * Set to greedy before it is added, so the stored argument is already greedy.
     */
    public CommandBuilder2_forge<A1, String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    /**
     * Marked as word before it is added, and can still be optional.
     */
    public CommandBuilder2_forge<A1, String> wordStringArg(String name, boolean optional) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    /**
     * The item value reaches the executor typed as ItemInput, the second type parameter of the
     * returned stage.
     */
    public CommandBuilder2_forge<A1, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ITEM, optional));
        return new CommandBuilder2_forge<>(root);
    }

    public CommandBuilder2_forge<A1, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    /**
     * The level value reaches the executor typed as ServerLevel, the second type parameter of the
     * returned stage.
     */
    public CommandBuilder2_forge<A1, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LEVEL, optional));
        return new CommandBuilder2_forge<>(root);
    }

    /**
     * Id arguments have no optional overload; the value is typed as ResourceLocation.
     */
    public CommandBuilder2_forge<A1, ResourceLocation> idArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ID));
        return new CommandBuilder2_forge<>(root);
    }
}
