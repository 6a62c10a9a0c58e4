// Stand-in for Forge: to whom a packet goes.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(arg -> null);
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(arg -> List.of(arg.get()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(arg ->
            Minecraft.m_91087_().m_91092_().m_6846_().m_11314_());

    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) {
        this.targets = targets;
    }

    public PacketTarget with(Supplier<T> argument) {
        return new PacketTarget(targets.apply(argument));
    }

    public PacketTarget noArg() {
        return new PacketTarget(targets.apply(() -> null));
    }

    /** Stand-in: the players a packet goes to, or null for the server. */
    public record PacketTarget(List<ServerPlayer> players) {
    }
}
