/*
 * Collects a command definition that already has five typed arguments, and either finishes it or
 * adds a sixth argument. Every method forwards to the shared CommandBuilder_forge root.
 * Permission, requirement and executor settings return this same builder. Each argument method
 * appends an ArgConfig_forge to root and returns a CommandBuilder6_forge wrapping that same root,
 * with the new value's Java type as the sixth type parameter. The type parameters exist only at
 * compile time: they make the executor passed to executes match the declared arguments in order,
 * while root holds the actual argument list.
 */
package me.telnero.catoapi.command.builder;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Predicate;

import me.telnero.catoapi.command.builder.ArgConfig_forge.ArgType_forge;
import me.telnero.catoapi.command.builder.CommandExecutor_forge.Executor5_forge;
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
 * 5인자 빌더 (Forge) - 6번째 인자 추가 또는 실행
 * 
 * 6번째 인자를 추가하면 CommandBuilder6_forge를 반환합니다.
 */
public class CommandBuilder5_forge<A1, A2, A3, A4, A5> {
    
    /**
     * Every stage builder created from this one wraps this same instance, so arguments,
     * permissions and the executor all accumulate in one place no matter which stage object a call
     * is made on.
     */
    private final CommandBuilder_forge root;
    
    public CommandBuilder5_forge(CommandBuilder_forge root) {
        this.root = root;
    }
    
    public CommandBuilder_forge getRoot() {
        return root;
    }
    
    /**
     * The setting methods return this rather than a new wrapper, so A1..A5 are kept and the chain
     * can continue with executes, register or another argument method.
     */
    public CommandBuilder5_forge<A1, A2, A3, A4, A5> permissionLevel(int level) {
        root.permissionLevel(level);
        return this;
    }
    
    public CommandBuilder5_forge<A1, A2, A3, A4, A5> permissionLevel(PermissionLevel level) {
        root.permissionLevel(level);
        return this;
    }
    
    public CommandBuilder5_forge<A1, A2, A3, A4, A5> permission(int level) {
        root.permission(level);
        return this;
    }
    
    public CommandBuilder5_forge<A1, A2, A3, A4, A5> permission(PermissionLevel level) {
        root.permission(level);
        return this;
    }
    
    public CommandBuilder5_forge<A1, A2, A3, A4, A5> permission(Permission_forge permission) {
        root.permission(permission);
        return this;
    }
    
    /**
     * The predicate goes to root unchanged; how it combines with any permission set above is
     * decided by root.
     */
    public CommandBuilder5_forge<A1, A2, A3, A4, A5> requires(Predicate<CommandSourceStack> predicate) {
        root.requires(predicate);
        return this;
    }
    
    /**
     * Executor5_forge is typed with A1..A5, so the lambda must accept the five argument values in
     * the order they were declared; root stores it, and returning this lets register follow
     * directly.
     */
    public CommandBuilder5_forge<A1, A2, A3, A4, A5> executes(Executor5_forge<A1, A2, A3, A4, A5> executor) {
        root.setExecutor(executor);
        return this;
    }
    
    /**
     * Because root holds all the state, register can be called from any stage; at this stage it
     * registers with the five arguments and whichever executor root holds.
     */
    public void register() {
        root.register();
    }
    
    // ===== 6번째 인자 추가 → CommandBuilder6_forge 반환 =====
    
    public CommandBuilder6_forge<A1, A2, A3, A4, A5, ServerPlayer> playerArg(String name) {
        // The one-argument overloads pass optional = false, so the argument is required unless the
        // two-argument form is used.
        return playerArg(name, false);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, ServerPlayer> playerArg(String name, boolean optional) {
        // The config is added to root before the next builder is made, and the new builder shares
        // root. This builder stays usable: calling intArg("a") and then intArg("b") on it appends
        // both a and b to root's list, giving six and then seven arguments, although each returned
        // builder is typed for only six.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYER, optional));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Entity> entityArg(String name) {
        // Methods that take no optional flag use the two-argument ArgConfig_forge constructor, so
        // they have no optional variant.
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITY));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Collection<ServerPlayer>> playersArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.PLAYERS));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Collection<Entity>> entitiesArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ENTITIES));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, BlockPos> blockPosArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BLOCK_POS));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Vec3> vec3Arg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.VEC3));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Integer> intArg(String name) {
        return intArg(name, false);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Integer> intArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.INT, optional));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Long> longArg(String name) {
        return longArg(name, false);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Long> longArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LONG, optional));
        return new CommandBuilder6_forge<>(root);
    }

    /**
     * The enum class both binds E, so the executor receives a typed constant, and is given to
     * ArgConfig_forge.ofEnum to describe the accepted values.
     */
    public <E extends Enum<E>> CommandBuilder6_forge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass) {
        return enumArg(name, enumClass, false);
    }

    public <E extends Enum<E>> CommandBuilder6_forge<A1, A2, A3, A4, A5, E> enumArg(String name, Class<E> enumClass, boolean optional) {
        root.addArg(ArgConfig_forge.ofEnum(name, enumClass, optional));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Double> doubleArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.DOUBLE));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Float> floatArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.FLOAT));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, Boolean> booleanArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.BOOLEAN));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, String> stringArg(String name) {
        return stringArg(name, false);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, String> stringArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.STRING, optional));
        return new CommandBuilder6_forge<>(root);
    }

    /**
     * The consumer runs before addArg, so any change it makes to the config is already in place
     * when root receives it; the sixth type stays String whatever the consumer sets.
     */
    public CommandBuilder6_forge<A1, A2, A3, A4, A5, String> stringArg(String name, Consumer<ArgConfig_forge> configConsumer) {
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        configConsumer.accept(config);
        root.addArg(config);
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, String> greedyStringArg(String name) {
        // greedy() is applied before the config is handed to root; this method has no optional
        // flag.
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING);
        config.greedy();
        root.addArg(config);
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, String> wordStringArg(String name) {
        return wordStringArg(name, false);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, String> wordStringArg(String name, boolean optional) {
        // The optional flag is given to the constructor first, and word() is applied on top of it
        // before root receives the config.
        ArgConfig_forge config = new ArgConfig_forge(name, ArgType_forge.STRING, optional);
        config.word();
        root.addArg(config);
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, ItemInput> itemArg(String name) {
        return itemArg(name, false);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, ItemInput> itemArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ITEM, optional));
        return new CommandBuilder6_forge<>(root);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, ServerLevel> levelArg(String name) {
        return levelArg(name, false);
    }

    public CommandBuilder6_forge<A1, A2, A3, A4, A5, ServerLevel> levelArg(String name, boolean optional) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.LEVEL, optional));
        return new CommandBuilder6_forge<>(root);
    }

    /**
     * Values of this argument reach the executor as ResourceLocation.
     */
    public CommandBuilder6_forge<A1, A2, A3, A4, A5, ResourceLocation> idArg(String name) {
        root.addArg(new ArgConfig_forge(name, ArgType_forge.ID));
        return new CommandBuilder6_forge<>(root);
    }
}
