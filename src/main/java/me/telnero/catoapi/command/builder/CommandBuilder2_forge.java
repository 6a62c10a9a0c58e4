/*
 * Second stage of the typed command builder: two arguments of types A1 and A2 have been declared,
 * and from here a third can be added or an executor taking both can be set. It holds no state of
 * its own; every call is forwarded to the shared root builder, which keeps the argument list, the
 * conditions and the executor. Each argument method appends one ArgConfig_forge to the root and
 * returns a fresh third-stage object over that same root. The type parameters only steer the
 * compiler toward the executor of matching arity.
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
 * A1 and A2 exist only at compile time; nothing here stores or checks values of those types.
 */
public class CommandBuilder2_forge<A1, A2> {
    /**
     * Shared with every earlier and later stage of the same command, so a change made through any
     * stage lands in one place.
     */
    private final CommandBuilder_forge root;
    public CommandBuilder2_forge(CommandBuilder_forge root) {
        this.root = root;
    }

    /**
     * Gives back the shared root, for example to add sub-commands, which the stages do not offer.
     */
    public CommandBuilder_forge getRoot() {
        return root;
    }

    /**
     * The root turns the level into one more condition, combined with those already set; returning
     * this stage keeps the chain's argument types.
     */
    public CommandBuilder2_forge<A1, A2> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder2_forge<A1, A2> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder2_forge<A1, A2> permission(int level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder2_forge<A1, A2> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    /**
     * Like the other permission overloads, this adds to the root's conditions rather than
     * replacing them.
     */
    public CommandBuilder2_forge<A1, A2> permission(Permission_forge permission) {
        root.permission(permission);
        return this;
    }

    public CommandBuilder2_forge<A1, A2> requires(Predicate<CommandSourceStack> predicate) {
        root.requires(predicate);
        return this;
    }

    /**
     * The root keeps one executor, so calling this again, or setting an executor at any other
     * stage, replaces the earlier one; the Executor2 type makes the lambda receive the two
     * declared arguments in order.
     */
    public CommandBuilder2_forge<A1, A2> executes(CommandExecutor_forge.Executor2_forge<A1, A2> executor) {
        root.setExecutor(executor);
        return this;
    }

    /**
     * Registration uses whatever the root holds when it builds the tree, including arguments and
     * sub-commands added through other stages.
     */
    public void register() {
        root.register();
    }

    public CommandBuilder3_forge<A1, A2, ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    /**
     * With optional set, a command typed without this argument still runs and the executor gets
     * null in its place, but only if every argument after it is optional too.
     */
    public CommandBuilder3_forge<A1, A2, ServerPlayer> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYER, optional));
        return new CommandBuilder3_forge<>(root);
    }

    /**
     * No optional flag is passed here; the config is built from the name and type alone.
     */
    public CommandBuilder3_forge<A1, A2, Entity> entityArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITY));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYERS));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, Collection<Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITIES));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BLOCK_POS));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.VEC3));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder3_forge<A1, A2, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.INT, optional));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder3_forge<A1, A2, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LONG, optional));
        return new CommandBuilder3_forge<>(root);
    }

    /**
     * The config comes from ArgConfig_forge.ofEnum; the node tree reads the enum class from it to
     * suggest constant names and to match the typed word.
     */
    public <E extends Enum<E>> CommandBuilder3_forge<A1, A2, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder3_forge<A1, A2, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.DOUBLE));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.FLOAT));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BOOLEAN));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder3_forge<A1, A2, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.STRING, optional));
        return new CommandBuilder3_forge<>(root);
    }

    /**
     * The consumer edits the config before it is added, for example by calling greedy() or word(),
     * so the root only ever receives the finished config.
     */
    public CommandBuilder3_forge<A1, A2, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder3_forge<>(root);
    }

    /**
     * Greedy mode takes all remaining input, spaces included, so an argument added after this one
     * gets no text.
     */
    public CommandBuilder3_forge<A1, A2, String> greedyStringArg(String name) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    /**
     * Word mode accepts one unquoted token; the node tree checks greedy before word, so a config
     * with both set is parsed as greedy.
     */
    public CommandBuilder3_forge<A1, A2, String> wordStringArg(String name, boolean optional) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder3_forge<A1, A2, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ITEM, optional));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder3_forge<A1, A2, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LEVEL, optional));
        return new CommandBuilder3_forge<>(root);
    }

    public CommandBuilder3_forge<A1, A2, ResourceLocation> idArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ID));
        return new CommandBuilder3_forge<>(root);
    }
}
