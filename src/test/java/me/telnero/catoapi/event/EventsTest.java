package me.telnero.catoapi.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import me.telnero.catoapi.TestGame;
import me.telnero.catoapi.event.types.client.ClientSystemMessageEvent_forge;
import me.telnero.catoapi.event.types.common.BlockEvent_forge;
import me.telnero.catoapi.event.types.common.LifecycleEvent_forge;
import me.telnero.catoapi.event.types.common.TickEvent_forge;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

class EventsTest {
    @BeforeAll
    static void boot() {
        TestGame.bootForge();
    }

    @Test
    void blockBreakByServerPlayerReachesListenersUntilOneInterrupts() {
        List<Object> seen = new ArrayList<>();
        BlockEvent_forge.BREAK.register((level, pos, state, player) -> {
            seen.addAll(List.of(level, pos, state, player));
            return EventResult.interrupt();
        });
        BlockEvent_forge.BREAK.register((level, pos, state, player) -> {
            seen.add("second listener");
            return EventResult.pass();
        });
        BlockPos pos = new BlockPos(1, 64, -3);
        BlockState state = new BlockState(new Block());

        boolean cancelled = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(TestGame.LEVEL, pos, state, TestGame.SERVER_PLAYER));

        assertTrue(cancelled);
        assertEquals(List.of(TestGame.LEVEL, pos, state, TestGame.SERVER_PLAYER), seen);
    }

    @Test
    void blockBreakByOtherPlayerIsNotForwarded() {
        List<Object> seen = new ArrayList<>();
        BlockEvent_forge.BREAK.register((level, pos, state, player) -> {
            seen.add(player);
            return EventResult.pass();
        });
        Player notServerPlayer = new Player(TestGame.LEVEL, new GameProfile(java.util.UUID.randomUUID(), "Other"));

        boolean cancelled = MinecraftForge.EVENT_BUS.post(
                new BlockEvent.BreakEvent(TestGame.LEVEL, new BlockPos(0, 0, 0), new BlockState(new Block()), notServerPlayer));

        assertFalse(cancelled);
        assertTrue(seen.isEmpty());
    }

    @Test
    void serverStartingReachesLifecycleListener() {
        List<Object> seen = new ArrayList<>();
        LifecycleEvent_forge.SERVER_STARTING.register(seen::add);

        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(TestGame.SERVER));

        assertEquals(List.of(TestGame.SERVER), seen);
    }

    @Test
    void systemMessageReachesClientListenerAndPassingKeepsIt() {
        List<String> seen = new ArrayList<>();
        ClientSystemMessageEvent_forge.RECEIVED.register(message -> {
            seen.add(message.getString());
            return EventResult.pass();
        });

        boolean cancelled = MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent(null, Component.m_237113_("Saved the game"), true));

        assertFalse(cancelled);
        assertEquals(List.of("Saved the game"), seen);
    }

    @Test
    void loopEventReachesEveryListenerInOrder() {
        List<String> order = new ArrayList<>();
        TickEvent_forge.SERVER_POST.register(server -> order.add("first"));
        TickEvent_forge.SERVER_POST.register(server -> order.add("second"));
        TickEvent_forge.SERVER_POST.register(server -> {
            assertSame(TestGame.SERVER, server);
            order.add("third");
        });

        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, TestGame.SERVER));

        assertEquals(List.of("first", "second", "third"), order);
    }
}
