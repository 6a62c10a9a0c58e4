/*
 * Keeps a static registry of packet classes and moves them through a NetworkPlatform_forge.
 * register reads each class's @CatoPacket id and its @PacketHandler methods into a record, stores
 * it by class and by id, and, if a platform is already set, installs a receiver that decodes
 * incoming buffers and hands them to invokeHandlers. The send methods look up the record by the
 * packet's class, encode into a fresh buffer and pass the id to the platform. setPlatform must
 * come before register, or no receivers are installed.
 */
package me.telnero.catoapi.network;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.telnero.catoapi.CatoAPI_forge;
import me.telnero.catoapi.network.annotation.CatoPacket;
import me.telnero.catoapi.network.annotation.PacketHandler;
import me.telnero.catoapi.network.internal.PacketSerializer_forge;
import me.telnero.catoapi.network.platform.NetworkPlatform_forge;
import me.telnero.catoapi.utils.CatoResourceLocation_forge;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class CatoNetwork_forge {

    /**
     * Shared by every static method here. While it is null, register installs no receivers and
     * every send method returns without doing anything.
     */
    private static NetworkPlatform_forge platform;
    /**
     * Keyed by exact runtime class, so getInfo finds it when sending. Registering the same class
     * again replaces its entry.
     */
    private static final Map<Class<?>, CatoPacketInfo_forge> REGISTRATION_BY_CLASS = new HashMap<>();
    private static final Map<ResourceLocation, CatoPacketInfo_forge> REGISTRATION_BY_ID = new HashMap<>();

    /**
     * One record per registered class: its parsed channel id plus the handler methods found on it.
     */
    private static class CatoPacketInfo_forge {
        final Class<?> clazz;
        final CatoPacket annotation;
        final ResourceLocation id;
        final List<HandlerMethodInfo_forge> handlers = new ArrayList<>();

        CatoPacketInfo_forge(Class<?> clazz, CatoPacket annotation, ResourceLocation id) {
            this.clazz = clazz;
            this.annotation = annotation;
            this.id = id;
        }
    }

    /**
     * Affects only classes registered after this call. Classes registered earlier keep no
     * receiver.
     */
    public static void setPlatform(NetworkPlatform_forge netPlatform) {
        platform = netPlatform;
    }

    public static NetworkPlatform_forge getPlatform() {
        return platform;
    }

    private static class HandlerMethodInfo_forge {
        final Method method;
        final PacketHandler annotation;

        HandlerMethodInfo_forge(Method method, PacketHandler annotation) {
            this.method = method;
            this.annotation = annotation;
        }
    }

    public static void register(Class<?>... packetClasses) {
        for (Class<?> clazz : packetClasses) {
            CatoPacket ann = clazz.getAnnotation(CatoPacket.class);
            if (ann == null) throw new IllegalArgumentException("Class " + clazz.getName() + " missing @CatoPacket");

            ResourceLocation loc = CatoResourceLocation_forge.parse(ann.id()).getId();
            CatoPacketInfo_forge info = new CatoPacketInfo_forge(clazz, ann, loc);

            // getDeclaredMethods covers methods of any visibility declared on this class only, not
            // inherited ones, which is why setAccessible is needed. Its order is unspecified, so
            // handler order is not guaranteed.
            for (Method m : clazz.getDeclaredMethods()) {
                PacketHandler handlerAnn = m.getAnnotation(PacketHandler.class);
                if (handlerAnn != null) {
                    m.setAccessible(true);
                    info.handlers.add(new HandlerMethodInfo_forge(m, handlerAnn));
                }
            }

            REGISTRATION_BY_CLASS.put(clazz, info);
            REGISTRATION_BY_ID.put(loc, info);

            if (platform != null) {
                platform.registerReceiver(loc, ann.target(), (buf, context) -> {
                    Object packetInstance = PacketSerializer_forge.decode(buf, clazz);
                    // The side comes from the receiving context and decides which handlers run in
                    // invokeHandlers.
                    PacketTarget side = context.isClient() ? PacketTarget.CLIENT : PacketTarget.SERVER;
                    invokeHandlers(info, side, packetInstance, context);
                });
            }
        }
    }

    /**
     * Runs each handler whose target is BIDIRECTIONAL or equals the receiving side. For example, a
     * CLIENT handler is skipped when side is SERVER.
     */
    private static void invokeHandlers(CatoPacketInfo_forge info, PacketTarget side, Object packet, PacketContext_forge context) {
        for (HandlerMethodInfo_forge handlerInfo : info.handlers) {
            PacketTarget hTarget = handlerInfo.annotation.target();
            if (hTarget == PacketTarget.BIDIRECTIONAL || hTarget == side) {
                try {
                    Method m = handlerInfo.method;
                    // Static handlers get a null receiver. Instance handlers run on the decoded
                    // packet object itself.
                    Object targetInstance = Modifier.isStatic(m.getModifiers()) ? null : packet;

                    // With one parameter, the argument is chosen by type:
                    // handle(PacketContext_forge ctx) gets the context, and any other type gets
                    // the packet.
                    if (m.getParameterCount() == 1) {
                        Class<?> paramType = m.getParameterTypes()[0];
                        if (PacketContext_forge.class.isAssignableFrom(paramType)) {
                            m.invoke(targetInstance, context);
                        } else {
                            m.invoke(targetInstance, packet);
                        }
                    } else if (m.getParameterCount() == 2) {
                        // With two parameters, the first parameter's type fixes the order:
                        // (context, packet) if it accepts PacketContext_forge, otherwise (packet,
                        // context).
                        Class<?> paramType = m.getParameterTypes()[0];
                        if (PacketContext_forge.class.isAssignableFrom(paramType)) {
                            m.invoke(targetInstance, context, packet);
                        } else {
                            m.invoke(targetInstance, packet, context);
                        }
                    } else {
                        // Methods with no parameters land here and are called without arguments.
                        m.invoke(targetInstance);
                    }
                } catch (Exception e) {
                    // Each handler's failure is logged on its own, so the remaining handlers still
                    // run.
                    CatoAPI_forge.LOG.error("Error executing @PacketHandler for " + info.annotation.id(), e);
                }
            }
        }
    }

    public static void sendToServer(Object packet) {
        // The platform check comes first, so with no platform even a null or unregistered packet
        // returns without an error.
        if (platform == null) return;
        CatoPacketInfo_forge info = getInfo(packet);
        FriendlyByteBuf buf = createBuffer();
        PacketSerializer_forge.encode(buf, packet);
        platform.sendToServer(info.id, buf);
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        if (platform == null) return;
        CatoPacketInfo_forge info = getInfo(packet);
        FriendlyByteBuf buf = createBuffer();
        PacketSerializer_forge.encode(buf, packet);
        platform.sendToPlayer(player, info.id, buf);
    }

    public static void sendToAllPlayers(Iterable<ServerPlayer> players, Object packet) {
        if (platform == null) return;
        CatoPacketInfo_forge info = getInfo(packet);
        FriendlyByteBuf buf = createBuffer();
        PacketSerializer_forge.encode(buf, packet);
        platform.sendToAllPlayers(players, info.id, buf);
    }

    private static CatoPacketInfo_forge getInfo(Object packet) {
        if (packet == null) throw new IllegalArgumentException("Packet cannot be null");
        // Lookup uses the exact runtime class, so an instance of a subclass of a registered class
        // is reported as not registered.
        CatoPacketInfo_forge info = REGISTRATION_BY_CLASS.get(packet.getClass());
        if (info == null) throw new IllegalStateException("Packet class " + packet.getClass().getName() + " not registered");
        return info;
    }

    private static FriendlyByteBuf createBuffer() {
        // Each send gets its own growable heap buffer, so no buffer is shared between sends.
        return new FriendlyByteBuf(Unpooled.buffer());
    }
}
