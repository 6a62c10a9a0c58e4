// Stand-in for Fabric API: client-side play channels, delivered in-process to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class ClientPlayNetworking {
    private static final Map<ResourceLocation, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(ResourceLocation channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(ResourceLocation channel, FriendlyByteBuf buf) {
        Minecraft client = Minecraft.m_91087_();
        // The server handler runs at once on this thread, not on Fabric's network thread; without
        // an integrated server this throws NullPointerException, where Fabric needs only a
        // connection.
        ServerPlayNetworking.receive(client.m_91092_().m_6846_().m_11259_(client.f_91074_.m_20148_()), channel,
                new FriendlyByteBuf(buf.copy()));
    }

    /** Stand-in: the client receives a packet the server sent it. */
    public static void receive(ResourceLocation channel, FriendlyByteBuf buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        Minecraft client = Minecraft.m_91087_();
        if (handler != null) handler.receive(client, client.m_91403_(), buf, new PacketSender() {});
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(Minecraft client, ClientPacketListener handler, FriendlyByteBuf buf, PacketSender responseSender);
    }
}
