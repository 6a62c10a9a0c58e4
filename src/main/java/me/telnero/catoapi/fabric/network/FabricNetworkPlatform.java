package me.telnero.catoapi.fabric.network;

import me.telnero.catoapi.env.CatoEnv;
import me.telnero.catoapi.fabric.client.FabricClientNetwork;
import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.network.PacketTarget;
import me.telnero.catoapi.network.platform.NetworkPlatform;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Fabric implementation of the network platform.
 */
public class FabricNetworkPlatform implements NetworkPlatform {

    @Override
    public void registerReceiver(class_2960 channel, PacketTarget target, NetworkReceiver receiver) {
        // Server-side receiver
        if (target == PacketTarget.SERVER || target == PacketTarget.BIDIRECTIONAL) {
            // Each packet received on the server is passed on with a context built from the
            // sending player, the flag false and the server instance.
            ServerPlayNetworking.registerGlobalReceiver(channel, (server, player, handler, buf, responseSender) -> {
                PacketContext context = new PacketContext(player, false, server);
                receiver.receive(buf, context);
            });
        }

        // Client-side receiver, only registered when running on the client
        if ((target == PacketTarget.CLIENT || target == PacketTarget.BIDIRECTIONAL) && CatoEnv.isClient()) {
            // Kept in a separate client class so that client-only types are touched only when
            // running on the client.
            FabricClientNetwork.registerClientReceiver(channel, receiver);
        }
    }

    @Override
    public void sendToServer(class_2960 channel, class_2540 buf) {
        // On a dedicated server this call does nothing, so the packet is silently dropped rather
        // than failing.
        if (CatoEnv.isClient()) {
            FabricClientNetwork.sendToServer(channel, buf);
        }
    }

    @Override
    public void sendToPlayer(class_3222 player, class_2960 channel, class_2540 buf) {
        ServerPlayNetworking.send(player, channel, buf);
    }

    @Override
    public void sendToAllPlayers(Iterable<class_3222> players, class_2960 channel, class_2540 buf) {
        // The same buffer object is handed to every send; with an empty iterable nothing is sent.
        for (class_3222 player : players) {
            ServerPlayNetworking.send(player, channel, buf);
        }
    }
}
