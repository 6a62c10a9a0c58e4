package me.telnero.catoapi.fabric.client;

import me.telnero.catoapi.network.PacketContext;
import me.telnero.catoapi.network.platform.NetworkPlatform;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Bridge into Fabric's client networking API. Client-only.
 */
public final class FabricClientNetwork {

    /** Register a clientbound receiver for the given packet id. */
    public static void registerClientReceiver(class_2960 id, NetworkPlatform.NetworkReceiver receiver) {
        // A new PacketContext is built for every packet, so client.field_1724 is read when the
        // packet arrives, not when the receiver is registered.
        ClientPlayNetworking.registerGlobalReceiver(id, (client, handler, buf, responseSender) -> {
            PacketContext context = new PacketContext(client.field_1724, true, client);
            receiver.receive(buf, context);
        });
    }

    /** Send a packet to the server. */
    public static void sendToServer(class_2960 id, class_2540 buf) {
        // ClientPlayNetworking is a client API, so call this only on the client side.
        ClientPlayNetworking.send(id, buf);
    }
}
