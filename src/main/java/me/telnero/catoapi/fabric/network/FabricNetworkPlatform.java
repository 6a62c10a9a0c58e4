/*
 * Bridges the cross-platform network calls onto Fabric play networking. Incoming packets on a
 * channel are routed to a receiver, and outgoing buffers go either from the client to the server
 * or from the server to chosen players. Server receivers and server sends go straight to
 * ServerPlayNetworking. Client receivers and client sends are handed to FabricClientNetwork, and
 * only when CatoEnv reports a client environment.
 */
package me.telnero.catoapi.fabric.network;

import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.fabric.client.FabricClientNetwork;
import me.telnero.catoapi.network.PacketContext_forge;
import me.telnero.catoapi.network.PacketTarget;
import me.telnero.catoapi.network.platform.NetworkPlatform_forge;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Fabric implementation of the network platform.
 */
public class FabricNetworkPlatform implements NetworkPlatform_forge {

    @Override
    public void registerReceiver(ResourceLocation channel, PacketTarget target, NetworkReceiver_forge receiver) {
        // Server-side receiver
        if (target == PacketTarget.SERVER || target == PacketTarget.BIDIRECTIONAL) {
            ServerPlayNetworking.registerGlobalReceiver(channel, (server, player, handler, buf, responseSender) -> {
                // A fresh context is built for every incoming packet from the sending player and
                // the server, then handed to the receiver with the raw buffer.
                PacketContext_forge context = new PacketContext_forge(player, false, server);
                receiver.receive(buf, context);
            });
        }

        // Client-side receiver, only registered when running on the client
        if ((target == PacketTarget.CLIENT || target == PacketTarget.BIDIRECTIONAL) && CatoEnv.isClient()) {
            FabricClientNetwork.registerClientReceiver(channel, receiver);
        }
    }

    @Override
    public void sendToServer(ResourceLocation channel, FriendlyByteBuf buf) {
        // Outside a client environment the call does nothing: the buffer is not sent and no error
        // is raised.
        if (CatoEnv.isClient()) {
            FabricClientNetwork.sendToServer(channel, buf);
        }
    }

    @Override
    public void sendToPlayer(ServerPlayer player, ResourceLocation channel, FriendlyByteBuf buf) {
        ServerPlayNetworking.send(player, channel, buf);
    }

    @Override
    public void sendToAllPlayers(Iterable<ServerPlayer> players, ResourceLocation channel, FriendlyByteBuf buf) {
        // The same buffer object is passed to every player in iteration order, and an empty
        // iterable sends nothing.
        for (ServerPlayer player : players) {
            ServerPlayNetworking.send(player, channel, buf);
        }
    }
}
