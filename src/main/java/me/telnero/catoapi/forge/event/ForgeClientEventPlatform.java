/*
 * Translates Forge client events into the API's client event hooks once init is called. init
 * subscribes listeners on two buses: client setup and load complete go through this mod's event
 * bus, and everything else goes through MinecraftForge.EVENT_BUS. Each listener reads the Forge
 * event's data and calls the matching hook's invoker. For the chat, system message and screen-init
 * hooks, it cancels the Forge event when the returned EventResult interrupts. Tick listeners split
 * each Forge tick into pre and post hooks by phase.
 */
package me.telnero.catoapi.forge.event;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.platform.EventPlatform;
import me.telnero.catoapi.event.types.client.ClientChatEvent_forge;
import me.telnero.catoapi.event.types.client.ClientGuiEvent_forge;
import me.telnero.catoapi.event.types.client.ClientLifecycleEvent_forge;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent_forge;
import me.telnero.catoapi.event.types.client.ClientSystemMessageEvent_forge;
import me.telnero.catoapi.event.types.client.ClientTickEvent_forge;
import me.telnero.catoapi.event.types.client.ClientTooltipEvent_forge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Forge implementation of the client-side event platform.
 */
public class ForgeClientEventPlatform implements EventPlatform {

    /**
     * The Minecraft instance is read once when init runs and captured by the setup and started
     * listeners. Calling init again would add a second copy of every listener.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void init() {
        // Client Lifecycle
        Minecraft clientInstance = Minecraft.m_91087_();
        // Setup and started are fired from the client setup and load complete stages on this mod's
        // event bus, so listeners added by mods constructed after this one see them too.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener((FMLClientSetupEvent event) ->
            ClientLifecycleEvent_forge.CLIENT_SETUP.invoker().process(clientInstance));
        modBus.addListener((FMLLoadCompleteEvent event) ->
            ClientLifecycleEvent_forge.CLIENT_STARTED.invoker().process(clientInstance));
        // Stopping comes from GameShuttingDownEvent on the global bus and reads the client
        // instance again at that moment rather than using the captured one.
        MinecraftForge.EVENT_BUS.addListener((GameShuttingDownEvent event) -> 
            ClientLifecycleEvent_forge.CLIENT_STOPPING.invoker().process(Minecraft.m_91087_()));

        // Client Chat
        MinecraftForge.EVENT_BUS.addListener((ClientChatEvent event) -> {
            // An interrupting result cancels the outgoing message. Any other result lets Forge
            // continue with it unchanged.
            EventResult result = ClientChatEvent_forge.SEND.invoker().process(event.getMessage());
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((ClientChatReceivedEvent event) -> {
            // System messages and player chat go to separate hooks, and each can cancel the
            // received message on its own.
            if (event.isSystem()) {
                EventResult result = ClientSystemMessageEvent_forge.RECEIVED.invoker().process(event.getMessage());
                if (result.interrupts()) {
                    event.setCanceled(true);
                }
            } else {
                // Player chat also passes the bound chat type, which the system message hook does
                // not receive.
                EventResult result = ClientChatEvent_forge.RECEIVED.invoker().process(event.getBoundChatType(), event.getMessage());
                if (result.interrupts()) {
                    event.setCanceled(true);
                }
            }
        });

        // Client Gui
        MinecraftForge.EVENT_BUS.addListener((RenderGuiEvent.Post event) -> 
            ClientGuiEvent_forge.RENDER_HUD.invoker().process(event.getGuiGraphics(), event.getPartialTick()));
        // Using the Pre stage lets an interrupting result cancel the event before the screen's own
        // initialization runs.
        MinecraftForge.EVENT_BUS.addListener((ScreenEvent.Init.Pre event) -> {
            EventResult result = ClientGuiEvent_forge.INIT_SCREEN.invoker().process(event.getScreen());
            if (result.interrupts()) {
                event.setCanceled(true);
            }
        });

        // Client Player
        MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingIn event) -> 
            ClientPlayerEvent_forge.CLIENT_PLAYER_JOIN.invoker().process(event.getPlayer()));
        // Quit passes the player exactly as Forge reports it at logout.
        MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> 
            ClientPlayerEvent_forge.CLIENT_PLAYER_QUIT.invoker().process(event.getPlayer()));

        // Client Tick
        MinecraftForge.EVENT_BUS.addListener((TickEvent.ClientTickEvent event) -> {
            // The client is fetched again on every tick rather than taken from the value captured
            // above.
            Minecraft client = Minecraft.m_91087_();
            // START maps to the pre hook, and every other phase maps to the post hook.
            if (event.phase == TickEvent.Phase.START) {
                ClientTickEvent_forge.CLIENT_PRE.invoker().process(client);
            } else {
                ClientTickEvent_forge.CLIENT_POST.invoker().process(client);
            }
        });
        // LevelTickEvent is also subscribed by the common platform, and each listener filters to
        // its own level type.
        MinecraftForge.EVENT_BUS.addListener((TickEvent.LevelTickEvent event) -> {
            // Levels that are not ClientLevel instances are ignored here, so these hooks only ever
            // receive client levels.
            if (event.level instanceof ClientLevel clientLevel) {
                if (event.phase == TickEvent.Phase.START) {
                    ClientTickEvent_forge.CLIENT_LEVEL_PRE.invoker().process(clientLevel);
                } else {
                    ClientTickEvent_forge.CLIENT_LEVEL_POST.invoker().process(clientLevel);
                }
            }
        });

        // Client Tooltip
        MinecraftForge.EVENT_BUS.addListener((ItemTooltipEvent event) -> 
            ClientTooltipEvent_forge.ITEM.invoker().process(event.getItemStack(), event.getToolTip()));
    }
}
