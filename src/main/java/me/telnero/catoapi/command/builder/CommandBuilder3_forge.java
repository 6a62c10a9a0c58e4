/*
 * Defines the step of a chained command definition reached once three arguments have been
 * declared. It keeps only a reference to the shared CommandBuilder_forge, which collects all the
 * real state. Permission, requirement, executor and register calls are passed to that root and
 * return this same object, so they can sit anywhere between argument calls. Each argument method
 * appends one ArgConfig_forge to the root and returns a new four-argument step over the same root,
 * with the new value type added to the generic list. Java erases the type parameters at runtime,
 * so they only let the compiler match the executor's parameter types to the declared arguments.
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
 * 3 个参数后的链式建造者（Forge 版本）.
 * 提供执行器接口.
 *
 * @param <A1> 第1个参数类型
 * @param <A2> 第2个参数类型
 * @param <A3> 第3个参数类型
 */
public class CommandBuilder3_forge<A1, A2, A3> {

    /**
     * Shared with every earlier and later step of the same chain; all configuration lands here,
     * and this class keeps no other state.
     */
    private final CommandBuilder_forge root;

    /**
     * Steps are created by the previous step's argument methods, which pass on their own root
     * reference rather than building a new one.
     */
    public CommandBuilder3_forge(CommandBuilder_forge root) {
        this.root = root;
    }

    /**
     * Exposes the underlying builder so callers can reach root methods that are not mirrored here;
     * anything changed through it is seen by every step of the chain.
     */
    public CommandBuilder_forge getRoot() {
        return root;
    }

    // ===== 权限快捷方法 =====
    public CommandBuilder3_forge<A1, A2, A3> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder3_forge<A1, A2, A3> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }

    // ===== 权限设置 =====
    public CommandBuilder3_forge<A1, A2, A3> permission(int level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder3_forge<A1, A2, A3> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder3_forge<A1, A2, A3> permission(Permission_forge permission) {
        root.permission(permission);
        return this;
    }

    // ===== 自定义条件 =====
    public CommandBuilder3_forge<A1, A2, A3> requires(Predicate<CommandSourceStack> predicate) {
        root.requires(predicate);
        return this;
    }

    // ===== 执行器 =====
    public CommandBuilder3_forge<A1, A2, A3> executes(CommandExecutor_forge.Executor3_forge<A1, A2, A3> executor) {
        root.setExecutor(executor);
        return this;
    }

    // ===== 注册 =====
    public void register() {
        root.register();
    }

    // ===== 第4个参数 =====

    // Player
    public CommandBuilder4_forge<A1, A2, A3, ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    /**
     * Appends to the root before returning, so calling two argument methods on the same step
     * object adds both to one command rather than branching; continue from the returned step.
     */
    public CommandBuilder4_forge<A1, A2, A3, ServerPlayer> playerArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYER, optional));
        return new CommandBuilder4_forge<>(root);
    }

    // Entity
    public CommandBuilder4_forge<A1, A2, A3, Entity> entityArg(String name) {
        // This and the other plain kinds (players, entities, block position, vector, double,
        // float, boolean, id, greedy string) use the two-parameter ArgConfig_forge constructor and
        // offer no optional flag.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITY));
        return new CommandBuilder4_forge<>(root);
    }

    // Players (多个)
    public CommandBuilder4_forge<A1, A2, A3, Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYERS));
        return new CommandBuilder4_forge<>(root);
    }

    // Entities (多个)
    public CommandBuilder4_forge<A1, A2, A3, Collection<Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITIES));
        return new CommandBuilder4_forge<>(root);
    }

    // BlockPos
    public CommandBuilder4_forge<A1, A2, A3, BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BLOCK_POS));
        return new CommandBuilder4_forge<>(root);
    }

    // Vec3
    public CommandBuilder4_forge<A1, A2, A3, Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.VEC3));
        return new CommandBuilder4_forge<>(root);
    }

    // Integer
    public CommandBuilder4_forge<A1, A2, A3, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder4_forge<A1, A2, A3, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.INT, optional));
        return new CommandBuilder4_forge<>(root);
    }

    // Long
    public CommandBuilder4_forge<A1, A2, A3, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder4_forge<A1, A2, A3, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LONG, optional));
        return new CommandBuilder4_forge<>(root);
    }

    // Enum
    public <E extends Enum<E>> CommandBuilder4_forge<A1, A2, A3, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder4_forge<A1, A2, A3, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new CommandBuilder4_forge<>(root);
    }

    // Double
    public CommandBuilder4_forge<A1, A2, A3, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.DOUBLE));
        return new CommandBuilder4_forge<>(root);
    }

    // Float
    public CommandBuilder4_forge<A1, A2, A3, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.FLOAT));
        return new CommandBuilder4_forge<>(root);
    }

    // Boolean
    public CommandBuilder4_forge<A1, A2, A3, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BOOLEAN));
        return new CommandBuilder4_forge<>(root);
    }

    // String
    public CommandBuilder4_forge<A1, A2, A3, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder4_forge<A1, A2, A3, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.STRING, optional));
        return new CommandBuilder4_forge<>(root);
    }

    /**
     * The consumer runs on the config before addArg, so whatever it sets is already in place when
     * the root stores it. A null consumer throws NullPointerException before anything is added.
     */
    public CommandBuilder4_forge<A1, A2, A3, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder4_forge<>(root);
    }

    // Greedy String
    public CommandBuilder4_forge<A1, A2, A3, String> greedyStringArg(String name) {
        // Keeps the STRING type and only marks it through config.greedy(), so the executor still
        // receives a String.
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder4_forge<>(root);
    }

    // Word String
    public CommandBuilder4_forge<A1, A2, A3, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder4_forge<A1, A2, A3, String> wordStringArg(String name, boolean optional) {
        // The optional flag goes through the constructor and word() is applied afterwards, both
        // before the config reaches the root.
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder4_forge<>(root);
    }

    // Item
    public CommandBuilder4_forge<A1, A2, A3, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder4_forge<A1, A2, A3, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ITEM, optional));
        return new CommandBuilder4_forge<>(root);
    }

    // Level
    public CommandBuilder4_forge<A1, A2, A3, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder4_forge<A1, A2, A3, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LEVEL, optional));
        return new CommandBuilder4_forge<>(root);
    }

    // ResourceLocation
    public CommandBuilder4_forge<A1, A2, A3, ResourceLocation> idArg(String name) {
        // The returned step carries ResourceLocation as its fourth type.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ID));
        return new CommandBuilder4_forge<>(root);
    }
}
