package me.telnero.catoapi.fabric.client;

import me.telnero.catoapi.network.PacketContext_forge;
import me.telnero.catoapi.network.platform.NetworkPlatform_forge;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Bridge into Fabric's client networking API. Client-only.
 */
public final class FabricClientNetwork {

    /** Register a clientbound receiver for the given packet id. */
    public static void registerClientReceiver(ResourceLocation id, NetworkPlatform_forge.NetworkReceiver_forge receiver) {
        // A new PacketContext_forge is built for every packet, so client.f_91074_ is read when the
        // packet arrives, not when the receiver is registered.
        ClientPlayNetworking.registerGlobalReceiver(id, (client, handler, buf, responseSender) -> {
            PacketContext_forge context = new PacketContext_forge(client.f_91074_, true, client);
            receiver.receive(buf, context);
        });
    }

    /** Send a packet to the server. */
    public static void sendToServer(ResourceLocation id, FriendlyByteBuf buf) {
        // ClientPlayNetworking is a client API, so call this only on the client side.
        ClientPlayNetworking.send(id, buf);
    }
}
