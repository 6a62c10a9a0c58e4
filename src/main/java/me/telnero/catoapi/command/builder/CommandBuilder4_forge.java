/*
 * Defines the step of the same chained command definition reached after four arguments, again
 * holding only the shared CommandBuilder_forge root. Setting calls (permission level, permission,
 * requires, executes) forward to the root and return this step, so they can be mixed with argument
 * calls in any order. Argument methods record one ArgConfig_forge on the root and return a
 * five-argument step over that same root, widening the generic list by the new value type. The
 * compile-time parameters A1 to A4 are what tie an Executor4_forge to the argument types. At
 * runtime, only the order of configs stored in the root links the two.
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
 * 4 个参数后的链式建造者（Forge 版本）.
 * 提供执行器接口.
 *
 * @param <A1> 第1个参数类型
 * @param <A2> 第2个参数类型
 * @param <A3> 第3个参数类型
 * @param <A4> 第4个参数类型
 */
public class CommandBuilder4_forge<A1, A2, A3, A4> {

    /**
     * The one field; it is shared by reference with the three-argument step that created this one
     * and with any five-argument step produced from here.
     */
    private final CommandBuilder_forge root;

    /**
     * Normally called from a three-argument step's argument methods, which pass their root
     * straight through.
     */
    public CommandBuilder4_forge(CommandBuilder_forge root) {
        this.root = root;
    }

    /**
     * Returns the shared builder, not a copy of its state, so edits through it affect the whole
     * chain.
     */
    public CommandBuilder_forge getRoot() {
        return root;
    }

    // ===== 权限快捷方法 =====
    public CommandBuilder4_forge<A1, A2, A3, A4> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }

    public CommandBuilder4_forge<A1, A2, A3, A4> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }

    // ===== 权限设置 =====
    public CommandBuilder4_forge<A1, A2, A3, A4> permission(int level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder4_forge<A1, A2, A3, A4> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }

    public CommandBuilder4_forge<A1, A2, A3, A4> permission(Permission_forge permission) {
        root.permission(permission);
        return this;
    }

    // ===== 自定义条件 =====
    public CommandBuilder4_forge<A1, A2, A3, A4> requires(Predicate<CommandSourceStack> predicate) {
        root.requires(predicate);
        return this;
    }

    // ===== 执行器 =====
    public CommandBuilder4_forge<A1, A2, A3, A4> executes(CommandExecutor_forge.Executor4_forge<A1, A2, A3, A4> executor) {
        root.setExecutor(executor);
        return this;
    }

    // ===== 注册 =====
    public void register() {
        root.register();
    }

    // ===== 第5个参数 =====

    // Player
    public CommandBuilder5_forge<A1, A2, A3, A4, ServerPlayer> playerArg(String name) {
        return playerArg(name, false);
    }

    public CommandBuilder5_forge<A1, A2, A3, A4, ServerPlayer> playerArg(String name, boolean optional) {
        // addArg runs before the new step exists, so the argument is already on the root even if
        // the returned step is discarded.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYER, optional));
        return new CommandBuilder5_forge<>(root);
    }

    // Entity
    public CommandBuilder5_forge<A1, A2, A3, A4, Entity> entityArg(String name) {
        // Entity, the collection kinds, block position, vector, double, float, boolean, id and
        // greedy string take no optional flag and use the two-parameter constructor.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITY));
        return new CommandBuilder5_forge<>(root);
    }

    // Players (多个)
    public CommandBuilder5_forge<A1, A2, A3, A4, Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYERS));
        return new CommandBuilder5_forge<>(root);
    }

    // Entities (多个)
    public CommandBuilder5_forge<A1, A2, A3, A4, Collection<Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITIES));
        return new CommandBuilder5_forge<>(root);
    }

    // BlockPos
    public CommandBuilder5_forge<A1, A2, A3, A4, BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BLOCK_POS));
        return new CommandBuilder5_forge<>(root);
    }

    // Vec3
    public CommandBuilder5_forge<A1, A2, A3, A4, Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.VEC3));
        return new CommandBuilder5_forge<>(root);
    }

    // Integer
    public CommandBuilder5_forge<A1, A2, A3, A4, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder5_forge<A1, A2, A3, A4, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.INT, optional));
        return new CommandBuilder5_forge<>(root);
    }

    // Long
    public CommandBuilder5_forge<A1, A2, A3, A4, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder5_forge<A1, A2, A3, A4, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LONG, optional));
        return new CommandBuilder5_forge<>(root);
    }

    // Enum
    public <E extends Enum<E>> CommandBuilder5_forge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    /**
     * The enum class is forwarded to ArgConfig_forge.ofEnum instead of the constructor. E comes
     * from enumClass, so the fifth type matches the enum passed in.
     */
    public <E extends Enum<E>> CommandBuilder5_forge<A1, A2, A3, A4, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new CommandBuilder5_forge<>(root);
    }

    // Double
    public CommandBuilder5_forge<A1, A2, A3, A4, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.DOUBLE));
        return new CommandBuilder5_forge<>(root);
    }

    // Float
    public CommandBuilder5_forge<A1, A2, A3, A4, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.FLOAT));
        return new CommandBuilder5_forge<>(root);
    }

    // Boolean
    public CommandBuilder5_forge<A1, A2, A3, A4, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BOOLEAN));
        return new CommandBuilder5_forge<>(root);
    }

    // String
    public CommandBuilder5_forge<A1, A2, A3, A4, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder5_forge<A1, A2, A3, A4, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.STRING, optional));
        return new CommandBuilder5_forge<>(root);
    }

    /**
     * The caller's consumer can adjust the config before it is stored. A null consumer throws
     * NullPointerException at accept, before addArg, so the root is left unchanged.
     */
    public CommandBuilder5_forge<A1, A2, A3, A4, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder5_forge<>(root);
    }

    // Greedy String
    public CommandBuilder5_forge<A1, A2, A3, A4, String> greedyStringArg(String name) {
        // Same STRING type as stringArg, switched by config.greedy(); the value type stays String.
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder5_forge<>(root);
    }

    // Word String
    public CommandBuilder5_forge<A1, A2, A3, A4, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder5_forge<A1, A2, A3, A4, String> wordStringArg(String name, boolean optional) {
        // word() is called on a config already built with the optional flag, and only then added
        // to the root.
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder5_forge<>(root);
    }

    // Item
    public CommandBuilder5_forge<A1, A2, A3, A4, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder5_forge<A1, A2, A3, A4, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ITEM, optional));
        return new CommandBuilder5_forge<>(root);
    }

    // Level
    public CommandBuilder5_forge<A1, A2, A3, A4, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder5_forge<A1, A2, A3, A4, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LEVEL, optional));
        return new CommandBuilder5_forge<>(root);
    }

    // ResourceLocation
    public CommandBuilder5_forge<A1, A2, A3, A4, ResourceLocation> idArg(String name) {
        // Gives the fifth type as ResourceLocation, the value type the executor receives for this
        // argument.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ID));
        return new CommandBuilder5_forge<>(root);
    }
}
