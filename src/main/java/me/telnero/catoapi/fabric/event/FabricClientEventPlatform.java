package me.telnero.catoapi.fabric.event;

import me.telnero.catoapi.event.platform.EventPlatform;
import me.telnero.catoapi.event.types.client.ClientChatEvent_forge;
import me.telnero.catoapi.event.types.client.ClientGuiEvent_forge;
import me.telnero.catoapi.event.types.client.ClientLifecycleEvent_forge;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent_forge;
import me.telnero.catoapi.event.types.client.ClientSystemMessageEvent_forge;
import me.telnero.catoapi.event.types.client.ClientTickEvent_forge;
import me.telnero.catoapi.event.types.client.ClientTooltipEvent_forge;
import me.telnero.catoapi.event.types.common.TickEvent_forge;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/**
 * Forwards Fabric client callbacks (lifecycle, ticks, chat, HUD, connection
 * and tooltip) to the corresponding catoapi client events.
 */
public class FabricClientEventPlatform implements EventPlatform {

    /**
     * Each call registers every forwarder below. Calling init twice would register every forwarder
     * twice, so each event would fire twice.
     */
    @Override
    public void init() {
        // Sent chat.
        ClientSendMessageEvents.CHAT.register(message -> ClientChatEvent_forge.SEND.invoker().process(message));

        // Received chat.
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            // Only params and message are forwarded, in that order. The signed message, sender and
            // timestamp are dropped.
            ClientChatEvent_forge.RECEIVED.invoker().process(params, message);
        });

        // System messages.
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            // The overlay flag is not forwarded.
            ClientSystemMessageEvent_forge.RECEIVED.invoker().process(message);
        });

        // HUD render.
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> {
            ClientGuiEvent_forge.RENDER_HUD.invoker().process(graphics, tickDelta);
        });

        // Client lifecycle.
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            // Client setup fires when the client starts, just before CLIENT_STARTED, so listeners
            // registered by mods initialised after this one see it too.
            ClientLifecycleEvent_forge.CLIENT_SETUP.invoker().process(client);
            ClientLifecycleEvent_forge.CLIENT_STARTED.invoker().process(client);
        });
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            ClientLifecycleEvent_forge.CLIENT_STOPPING.invoker().process(client);
        });

        // Local client player join / quit.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // client.f_91074_ may be null here, so the player event is skipped rather than
            // passed null. The same guard applies on disconnect and in the tick hooks.
            if (client.f_91074_ != null) {
                ClientPlayerEvent_forge.CLIENT_PLAYER_JOIN.invoker().process(client.f_91074_);
            }
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            if (client.f_91074_ != null) {
                ClientPlayerEvent_forge.CLIENT_PLAYER_QUIT.invoker().process(client.f_91074_);
            }
        });

        // Client ticks + client->common fan-outs.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            ClientTickEvent_forge.CLIENT_PRE.invoker().process(client);
            // Client hooks wrap the player hooks. CLIENT_PRE fires before PLAYER_PRE, and
            // PLAYER_POST fires before CLIENT_POST, so player ticks nest inside the client tick.
            if (client.f_91074_ != null) {
                // The common TickEvent_forge player hooks are fed from the client tick here. They don't
                // fire while no player exists.
                TickEvent_forge.PLAYER_PRE.invoker().process(client.f_91074_);
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.f_91074_ != null) {
                TickEvent_forge.PLAYER_POST.invoker().process(client.f_91074_);
            }
            ClientTickEvent_forge.CLIENT_POST.invoker().process(client);
        });
        ClientTickEvents.START_WORLD_TICK.register(level -> {
            ClientTickEvent_forge.CLIENT_LEVEL_PRE.invoker().process(level);
        });
        ClientTickEvents.END_WORLD_TICK.register(level -> {
            ClientTickEvent_forge.CLIENT_LEVEL_POST.invoker().process(level);
        });

        // Tooltip.
        ItemTooltipCallback.EVENT.register((stack, tooltipFlag, lines) -> {
            // tooltipFlag is dropped. Listeners get the stack and the same line list Fabric passes
            // in.
            ClientTooltipEvent_forge.ITEM.invoker().process(stack, lines);
        });
    }
}
