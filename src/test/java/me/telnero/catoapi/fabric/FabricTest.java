/*
 * Runs the CatoAPI Fabric entrypoint once, then fires Fabric callbacks directly through their
 * invokers to check that they reach the same CatoAPI client events used on Forge. A packet
 * declared with annotations is also sent in-process to its server handler.
 */
package me.telnero.catoapi.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import me.telnero.catoapi.TestGame;
import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.client.ClientChatEvent_forge;
import me.telnero.catoapi.event.types.client.ClientLifecycleEvent_forge;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent_forge;
import me.telnero.catoapi.event.types.client.ClientTickEvent_forge;
import me.telnero.catoapi.network.CatoNetwork_forge;
import me.telnero.catoapi.network.PacketContext_forge;
import me.telnero.catoapi.network.PacketTarget;
import me.telnero.catoapi.network.annotation.CatoPacket;
import me.telnero.catoapi.network.annotation.PacketHandler;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;

class FabricTest {
    @CatoPacket(id = "test:ping", target = PacketTarget.SERVER)
    record Ping(String text) {
        /**
         * Static because the handler is static and has nowhere else to record what it got: the
         * packet, the context's server flag and the player.
         */
        static final List<Object> received = new ArrayList<>();

        @PacketHandler(target = PacketTarget.SERVER)
        static void handle(Ping ping, PacketContext_forge context) {
            received.addAll(List.of(ping, context.isServer(), context.getPlayer()));
        }
    }

    @BeforeAll
    static void boot() {
        // Hooks CatoAPI into the Fabric callbacks once, before any test invokes them.
        new CatoAPIFabric().onInitialize();
    }

    @Test
    void fabricCallbacksReachTheCatoClientEvents() {
        List<Object> seen = new ArrayList<>();
        ClientTickEvent_forge.CLIENT_PRE.register(seen::add);
        ClientChatEvent_forge.RECEIVED.register((type, message) -> {
            seen.addAll(List.of(type, message));
            return EventResult.pass();
        });
        ClientPlayerEvent_forge.CLIENT_PLAYER_JOIN.register(seen::add);
        ChatType.Bound type = new ChatType.Bound(Component.m_237113_("Dev"));
        Component message = Component.m_237113_("hi");

        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(TestGame.CLIENT);
        // The Fabric callback passes message, a null signed message, the sender's profile, the
        // bound type and a timestamp; the CatoAPI listener gets only the type and the message.
        ClientReceiveMessageEvents.CHAT.invoker().onReceiveChatMessage(message, null, TestGame.PLAYER.m_36316_(), type, Instant.now());
        // The join callback is given a null handler, and the CatoAPI listener still receives
        // TestGame.PLAYER, the client's own player.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, new PacketSender() {}, TestGame.CLIENT);

        // The values appear in the order the three callbacks were fired.
        assertEquals(List.of(TestGame.CLIENT, type, message, TestGame.PLAYER), seen);
    }

    @Test
    void listenerAddedAfterTheEntrypointGetsClientSetupThenStarted() {
        List<String> stages = new ArrayList<>();
        ClientLifecycleEvent_forge.CLIENT_SETUP.register(client -> stages.add("setup"));
        ClientLifecycleEvent_forge.CLIENT_STARTED.register(client -> stages.add("started"));

        // Only the Fabric started callback fires, yet a listener added after the entrypoint gets
        // client setup first and then started.
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(TestGame.CLIENT);

        assertEquals(List.of("setup", "started"), stages);
    }

    @Test
    void packetSentToServerReachesItsHandlerWithAServerContext() {
        // Registration must come before sending; delivery is in-process, and the context reports
        // the server side and TestGame.SERVER_PLAYER.
        CatoNetwork_forge.register(Ping.class);

        CatoNetwork_forge.sendToServer(new Ping("hello"));

        assertEquals(List.of(new Ping("hello"), true, TestGame.SERVER_PLAYER), Ping.received);
    }
}
