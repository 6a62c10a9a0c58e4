// Stand-in for Forge: a channel that delivers each message in-process, encoded and decoded as the receiving side would, its payload released once the handler returns.
package net.minecraftforge.network.simple;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private BiConsumer<Object, FriendlyByteBuf> encoder;
    private Function<FriendlyByteBuf, Object> decoder;
    private BiConsumer<Object, Supplier<NetworkEvent.Context>> handler;

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        // Each call replaces the earlier message's encoder, decoder and handler, and the index and
        // direction are ignored, while Forge keeps every message under its own index.
        this.encoder = (BiConsumer<Object, FriendlyByteBuf>) encoder;
        this.decoder = (Function<FriendlyByteBuf, Object>) decoder;
        this.handler = (BiConsumer<Object, Supplier<NetworkEvent.Context>>) handler;
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (handler == null) throw new IllegalStateException("No message registered on channel " + name);
        if (target.players() == null) {
            Minecraft client = Minecraft.m_91087_();
            ServerPlayer sender = client.m_91092_().m_6846_().m_11259_(client.f_91074_.m_20148_());
            deliver(message, sender);
        } else {
            // Runs the handler once per listed player in this process with a null sender, as a
            // client receiving the packet would see it, rather than sending it to that player.
            for (ServerPlayer ignored : target.players()) deliver(message, null);
        }
    }

    private void deliver(Object message, ServerPlayer sender) {
        ByteBuf payload = Unpooled.buffer();
        FriendlyByteBuf wire = new FriendlyByteBuf(payload);
        encoder.accept(message, wire);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        handler.accept(decoder.apply(wire), () -> context);
        // The network side is done with the received payload once the handler returns; work the
        // handler queued runs later on the main thread.
        payload.release();
        context.runQueuedWork();
    }
}
