/*
 * Checks that CatoAPI's event holders receive the matching Forge events posted on
 * MinecraftForge.EVENT_BUS, with the arguments reshaped into their own listener signatures.
 * Listeners run in the order they were registered, and one returning EventResult.interrupt() stops
 * the later listeners and cancels the Forge event, which post then reports as true. Registrations
 * are never removed, so each test collects into its own local list and only asserts on that list.
 */
package me.telnero.catoapi.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import me.telnero.catoapi.TestGame;
import me.telnero.catoapi.event.types.client.ClientGuiEvent_forge;
import me.telnero.catoapi.event.types.client.ClientLifecycleEvent_forge;
import me.telnero.catoapi.event.types.client.ClientSystemMessageEvent_forge;
import me.telnero.catoapi.event.types.common.BlockEvent_forge;
import me.telnero.catoapi.event.types.common.InteractionEvent_forge;
import me.telnero.catoapi.event.types.common.LifecycleEvent_forge;
import me.telnero.catoapi.event.types.common.PlayerEvent_forge;
import me.telnero.catoapi.event.types.common.TickEvent_forge;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;

class EventsTest {
    /** A mod that Forge constructs after CatoAPI, listening to the loading stages. */
    @Mod("latermod")
    public static class LaterMod {
        /**
         * Static because the constructor runs inside bootForge, before any test can reach an
         * instance.
         */
        static final List<String> stages = new ArrayList<>();

        public LaterMod() {
            // These listeners are registered only when this mod is constructed, after CatoAPI, yet
            // the first test expects each stage exactly once and in order.
            LifecycleEvent_forge.SETUP.register(() -> stages.add("setup"));
            ClientLifecycleEvent_forge.CLIENT_SETUP.register(client -> stages.add("client setup"));
            ClientLifecycleEvent_forge.CLIENT_STARTED.register(client -> stages.add("client started"));
        }
    }

    @BeforeAll
    static void boot() {
        // Passing the class makes the test game load it as an extra mod alongside CatoAPI.
        TestGame.bootForge(LaterMod.class);
    }

    @Test
    void modConstructedLaterGetsEachLoadingStageOnceInOrder() {
        assertEquals(List.of("setup", "client setup", "client started"), LaterMod.stages);
    }

    @Test
    void blockBreakByServerPlayerReachesListenersUntilOneInterrupts() {
        List<Object> seen = new ArrayList<>();
        BlockEvent_forge.BREAK.register((level, pos, state, player) -> {
            seen.addAll(List.of(level, pos, state, player));
            // Interrupting here means the second listener never runs, so seen holds only these
            // four values, and the Forge event is cancelled.
            return EventResult.interrupt();
        });
        BlockEvent_forge.BREAK.register((level, pos, state, player) -> {
            seen.add("second listener");
            return EventResult.pass();
        });
        BlockPos pos = new BlockPos(1, 64, -3);
        BlockState state = new BlockState(new Block());

        // post returns true when a listener cancelled the event.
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
        // A plain Player rather than a ServerPlayer; breaks by such players are not forwarded, so
        // no BREAK listener runs (including those from other tests) and the event stays
        // uncancelled.
        Player notServerPlayer = new Player(TestGame.LEVEL, new GameProfile(java.util.UUID.randomUUID(), "Other"));

        boolean cancelled = MinecraftForge.EVENT_BUS.post(
                new BlockEvent.BreakEvent(TestGame.LEVEL, new BlockPos(0, 0, 0), new BlockState(new Block()), notServerPlayer));

        assertFalse(cancelled);
        assertTrue(seen.isEmpty());
    }

    @Test
    void trampleCraftAndScreenInitReachTheirListenersAndAnInterruptCancels() {
        List<Object> seen = new ArrayList<>();
        // The fall distance 1.5f is passed through unchanged as the fourth value.
        InteractionEvent_forge.FARMLAND_TRAMPLE.register((level, pos, state, fallDistance, entity) -> {
            seen.addAll(List.of(level, pos, state, fallDistance, entity));
            return EventResult.interrupt();
        });
        // CRAFT_ITEM listeners return nothing, so they cannot cancel crafting.
        PlayerEvent_forge.CRAFT_ITEM.register((player, crafted, container) -> seen.addAll(List.of(player, crafted, container)));
        // Interrupting screen init keeps the screen's own override below from running, which is
        // why "own init" is absent from the expected list.
        ClientGuiEvent_forge.INIT_SCREEN.register(screen -> {
            seen.add(screen);
            return EventResult.interrupt();
        });
        BlockPos pos = new BlockPos(2, 64, 5);
        BlockState farmland = new BlockState(new Block());
        ItemStack crafted = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("diamond")), 1);
        // An empty anonymous Container is enough because the listener only passes it along and it
        // is compared by identity.
        Container grid = new Container() {};
        Screen screen = new Screen(Component.m_237113_("Menu")) {
            @Override
            protected void m_7856_() {
                seen.add("own init");
            }
        };

        boolean trampleCancelled = MinecraftForge.EVENT_BUS.post(
                new BlockEvent.FarmlandTrampleEvent(TestGame.LEVEL, pos, farmland, 1.5f, TestGame.SERVER_PLAYER));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(TestGame.SERVER_PLAYER, crafted, grid));
        TestGame.CLIENT.m_91152_(screen);

        assertTrue(trampleCancelled);
        // The order follows the posts: five trample values, then player, item and grid from
        // crafting, then the screen.
        assertEquals(List.of(TestGame.LEVEL, pos, farmland, 1.5f, TestGame.SERVER_PLAYER, TestGame.SERVER_PLAYER, crafted, grid, screen), seen);
    }

    @Test
    void playerCloneTellsWhetherItFollowedADeath() {
        List<Object> seen = new ArrayList<>();
        PlayerEvent_forge.PLAYER_CLONE.register((oldPlayer, newPlayer, fromDeath) -> seen.addAll(List.of(oldPlayer, newPlayer, fromDeath)));
        ServerPlayer respawned = TestGame.addPlayer("Dev");

        // Forge's Clone takes the new player first, but the listener receives the old player
        // first, then the new one, then the death flag, as the expected list shows.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, TestGame.SERVER_PLAYER, true));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, TestGame.SERVER_PLAYER, false));

        assertEquals(List.of(TestGame.SERVER_PLAYER, respawned, true, TestGame.SERVER_PLAYER, respawned, false), seen);
    }

    @Test
    void serverStartingReachesLifecycleListener() {
        List<Object> seen = new ArrayList<>();
        LifecycleEvent_forge.SERVER_STARTING.register(seen::add);

        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(TestGame.SERVER));

        assertEquals(List.of(TestGame.SERVER), seen);
    }

    @Test
    void hudRenderTellsListenersOncePerFrame() {
        List<Object> seen = new ArrayList<>();
        ClientGuiEvent_forge.RENDER_HUD.register((graphics, partialTick) -> seen.add(graphics));
        GuiGraphics before = new GuiGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
        GuiGraphics after = new GuiGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));

        // The Pre event is not forwarded and only Post reaches RENDER_HUD, so the listener sees
        // just the graphics object from Post.
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(before, 0.5f));
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(after, 0.5f));

        assertEquals(List.of(after), seen);
    }

    @Test
    void systemMessageReachesClientListenerAndPassingKeepsIt() {
        List<String> seen = new ArrayList<>();
        ClientSystemMessageEvent_forge.RECEIVED.register(message -> {
            seen.add(message.getString());
            return EventResult.pass();
        });

        // The true flag marks a system message, which is routed to ClientSystemMessageEvent_forge;
        // returning pass leaves the event uncancelled.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent(null, Component.m_237113_("Saved the game"), true));

        assertFalse(cancelled);
        assertEquals(List.of("Saved the game"), seen);
    }

    @Test
    void loopEventReachesEveryListenerInOrder() {
        List<String> order = new ArrayList<>();
        // SERVER_POST is fed by the END phase of Forge's server tick, and all three listeners run
        // in registration order.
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
