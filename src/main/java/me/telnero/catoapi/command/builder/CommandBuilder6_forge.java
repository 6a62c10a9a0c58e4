/*
 * Holds a command definition with six typed arguments and lets the caller finish it or go on to a
 * seventh argument. All state lives in the CommandBuilder_forge root passed to the constructor,
 * and every method delegates to it. Settings such as permissions, requires and executes return
 * this. Argument methods first append an ArgConfig_forge to root, then return a
 * CommandBuilder7_forge over the same root whose seventh type parameter is the new argument's
 * value type. Since root keeps the real argument list, the generics only serve to make the
 * Executor6_forge given to executes take A1..A6 in declaration order.
 */
package me.telnero.catoapi.command.builder;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.command.builder.ArgConfig_forge.ArgType_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor6_forge;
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
 * 6인자 빌더 (Forge) - 7번째 인자 추가 또는 실행
 * 
 * 7번째 인자를 추가하면 CommandBuilder7_forge를 반환합니다.
 */
public class CommandBuilder6_forge<A1, A2, A3, A4, A5, A6> {
    
    /**
     * This root is shared with the builder that created this one and with any
     * CommandBuilder7_forge made here, so a change through any of them is seen by all.
     */
    private final CommandBuilder_forge root;
    
    public CommandBuilder6_forge(CommandBuilder_forge root) {
        this.root = root;
    }
    
    public CommandBuilder_forge getRoot() {
        return root;
    }
    
    /**
     * Returning this keeps the six type parameters, so executes, register or a further argument
     * method can be chained afterwards.
     */
    public CommandBuilder6_forge<A1, A2, A3, A4, A5, A6> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }
    
    public CommandBuilder6_forge<A1, A2, A3, A4, A5, A6> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }
    
    public CommandBuilder6_forge<A1, A2, A3, A4, A5, A6> permission(int level) {
        root.permission(level);
        return this;
    }
    
    public CommandBuilder6_forge<A1, A2, A3, A4, A5, A6> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }
    
    public CommandBuilder6_forge<A1, A2, A3, A4, A5, A6> permission(Permission_forge permission) {
        root.permission(permission);
        return this;
    }
    
    /**
     * The predicate is forwarded to root as given; root decides how it relates to the permission
     * settings.
     */
    public CommandBuilder6_forge<A1, A2, A3, A4, A5, A6> requires(Predicate<CommandSourceStack> predicate) {
        root.requires(predicate);
        return this;
    }
    
    /**
     * The executor's six type parameters match A1..A6, so its lambda must take the six argument
     * values in the order they were added; the call returns this, so register can be chained.
     */
    public CommandBuilder6_forge<A1, A2, A3, A4, A5, A6> executes(Executor6_forge<A1, A2, A3, A4, A5, A6> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    /**
     * register works from any stage because root holds everything; called here, it uses the six
     * arguments and the executor root currently holds.
     */
    public void register() {
        root.register();
    }
    
    // ===== 7번째 인자 추가 → CommandBuilder7_forge 반환 =====
    
    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, ServerPlayer> playerArg(String name) {
        // Delegates with optional = false, so the short form always declares a required argument.
        return playerArg(name, false);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, ServerPlayer> playerArg(String name, boolean optional) {
        // addArg runs before the new builder is built over the same root. Reusing this builder
        // does not branch: calling stringArg("x") and then stringArg("y") on it appends x and then
        // y, so root ends with eight arguments, while each returned builder claims seven.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYER, optional));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Entity> entityArg(String name) {
        // Without an optional parameter, this and the similar methods below call the two-argument
        // ArgConfig_forge constructor and offer no optional form.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITY));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYERS));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Collection<Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITIES));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BLOCK_POS));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.VEC3));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.INT, optional));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LONG, optional));
        return new CommandBuilder7_forge<>(root);
    }

    /**
     * Passing false makes the enum argument required; the class also fixes E, so the executor
     * receives a value of that enum type.
     */
    public <E extends Enum<E>> CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        // ofEnum receives the class so the config can describe the enum's constants; the optional
        // flag is passed through unchanged.
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.DOUBLE));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.FLOAT));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BOOLEAN));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.STRING, optional));
        return new CommandBuilder7_forge<>(root);
    }

    /**
     * The consumer edits the config before addArg, so root receives it already changed; the
     * declared seventh type remains String regardless of those edits.
     */
    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> greedyStringArg(String name) {
        // greedy() must be applied before addArg so that root gets the greedy config; this method
        // always uses the two-argument constructor.
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, String> wordStringArg(String name, boolean optional) {
        // The optional flag is set by the constructor, and word() is then applied to the same
        // config before it is added.
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ITEM, optional));
        return new CommandBuilder7_forge<>(root);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, ServerLevel> levelArg(String name, boolean optional) {
        // The value is typed ServerLevel for the executor; the optional flag goes straight into
        // the config.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LEVEL, optional));
        return new CommandBuilder7_forge<>(root);
    }

    /**
     * The executor receives this argument as a ResourceLocation; like the methods above without a
     * flag, it has no optional form.
     */
    public CommandBuilder7_forge<A1, A2, A3, A4, A5, A6, ResourceLocation> idArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ID));
        return new CommandBuilder7_forge<>(root);
    }
}
