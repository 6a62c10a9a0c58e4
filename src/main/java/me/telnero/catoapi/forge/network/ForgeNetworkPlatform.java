/*
 * Sends and receives raw FriendlyByteBuf payloads over Forge SimpleChannels, one channel per
 * ResourceLocation, created lazily by whichever of registerReceiver or a send method first uses
 * that id. Each receiver is registered as message index 0 on its channel. Its handler copies the
 * payload, schedules the receiver on the main thread, and wraps the sender (or the local player on
 * the client) in a PacketContext_forge.
 */
package me.telnero.catoapi.forge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import me.telnero.catoapi.network.PacketContext_forge;
import me.telnero.catoapi.network.PacketTarget;
import me.telnero.catoapi.network.platform.NetworkPlatform_forge;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ForgeNetworkPlatform implements NetworkPlatform_forge {

    /**
     * Both version predicates accept only an exact match of this string, on client and server
     * alike.
     */
    private static final String PROTOCOL_VERSION = "1";
    private final Map<ResourceLocation, SimpleChannel> channels = new HashMap<>();

    private SimpleChannel getOrCreateChannel(ResourceLocation id) {
        return channels.computeIfAbsent(id, key ->
                NetworkRegistry.newSimpleChannel(
                        key,
                        () -> PROTOCOL_VERSION,
                        version -> PROTOCOL_VERSION.equals(version),
                        version -> PROTOCOL_VERSION.equals(version)
                )
        );
    }

    @Override
    public void registerReceiver(ResourceLocation id, PacketTarget target, NetworkReceiver_forge receiver) {
        SimpleChannel channel = getOrCreateChannel(id);

        channel.registerMessage(
                0,
                FriendlyByteBuf.class,
                (msg, buf) -> buf.writeBytes(msg),
                // The payload is copied, because the network buffer is released before the queued
                // work below reads it.
                buf -> new FriendlyByteBuf(buf.copy()),
                (msg, ctxSupplier) -> {
                    NetworkEvent.Context ctx = ctxSupplier.get();
                    // The receiver runs through enqueueWork on the game's main thread rather than
                    // on the network thread that calls this handler.
                    ctx.enqueueWork(() -> {
                        ServerPlayer player = ctx.getSender();
                        // No sender means the packet was received on the client, where the local
                        // player is the one who received it
                        boolean isClient = player == null;
                        PacketContext_forge packetCtx = new PacketContext_forge(isClient ? ForgeClientNetwork.localPlayer() : player, isClient, null);
                        receiver.receive(msg, packetCtx);
                    });
                    // The packet is marked handled at once, before the queued work has run.
                    ctx.setPacketHandled(true);
                },
                Optional.empty()
        );
    }

    @Override
    public void sendToServer(ResourceLocation id, FriendlyByteBuf buf) {
        getOrCreateChannel(id).send(PacketDistributor.SERVER.noArg(), buf);
    }

    @Override
    public void sendToPlayer(ServerPlayer player, ResourceLocation id, FriendlyByteBuf buf) {
        getOrCreateChannel(id).send(PacketDistributor.PLAYER.with(() -> player), buf);
    }

    @Override
    public void sendToAllPlayers(Iterable<ServerPlayer> players, ResourceLocation id, FriendlyByteBuf buf) {
        for (ServerPlayer player : players) {
            // The encoder's writeBytes advances the source buffer's reader index, so sending one
            // buffer twice would send nothing the second time. Each player therefore gets a fresh
            // copy, so three players mean three copies of the same readable bytes, and the
            // caller's buffer is left unread.
            getOrCreateChannel(id).send(PacketDistributor.PLAYER.with(() -> player), new FriendlyByteBuf(buf.copy()));
        }
    }
}
