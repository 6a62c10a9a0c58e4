package me.telnero.catoapi.fabric.event;

import me.telnero.catoapi.event.platform.EventPlatform;
import me.telnero.catoapi.event.types.client.ClientChatEvent;
import me.telnero.catoapi.event.types.client.ClientGuiEvent;
import me.telnero.catoapi.event.types.client.ClientLifecycleEvent;
import me.telnero.catoapi.event.types.client.ClientPlayerEvent;
import me.telnero.catoapi.event.types.client.ClientSystemMessageEvent;
import me.telnero.catoapi.event.types.client.ClientTickEvent;
import me.telnero.catoapi.event.types.client.ClientTooltipEvent;
import me.telnero.catoapi.event.types.common.TickEvent;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;

/**
 * Forwards Fabric client callbacks (lifecycle, ticks, chat, HUD, connection
 * and tooltip) to the corresponding catoapi client events.
 */
public class FabricClientEventPlatform implements EventPlatform {

    /**
     * Each call registers every forwarder below and fires CLIENT_SETUP at once. Calling init twice
     * would register every forwarder twice and fire CLIENT_SETUP twice.
     */
    @Override
    public void init() {
        // Client setup fires immediately on init.
        ClientLifecycleEvent.CLIENT_SETUP.invoker().process(class_310.method_1551());

        // Sent chat.
        ClientSendMessageEvents.CHAT.register(message -> ClientChatEvent.SEND.invoker().process(message));

        // Received chat.
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            // Only params and message are forwarded, in that order. The signed message, sender and
            // timestamp are dropped.
            ClientChatEvent.RECEIVED.invoker().process(params, message);
        });

        // System messages.
        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            // The overlay flag is not forwarded.
            ClientSystemMessageEvent.RECEIVED.invoker().process(message);
        });

        // HUD render.
        HudRenderCallback.EVENT.register((graphics, tickDelta) -> {
            ClientGuiEvent.RENDER_HUD.invoker().process(graphics, tickDelta);
        });

        // Client lifecycle.
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            ClientLifecycleEvent.CLIENT_STARTED.invoker().process(client);
        });
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            ClientLifecycleEvent.CLIENT_STOPPING.invoker().process(client);
        });

        // Local client player join / quit.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // client.field_1724 may be null here, so the player event is skipped rather than
            // passed null. The same guard applies on disconnect and in the tick hooks.
            if (client.field_1724 != null) {
                ClientPlayerEvent.CLIENT_PLAYER_JOIN.invoker().process(client.field_1724);
            }
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            if (client.field_1724 != null) {
                ClientPlayerEvent.CLIENT_PLAYER_QUIT.invoker().process(client.field_1724);
            }
        });

        // Client ticks + client->common fan-outs.
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            ClientTickEvent.CLIENT_PRE.invoker().process(client);
            // Client hooks wrap the player hooks. CLIENT_PRE fires before PLAYER_PRE, and
            // PLAYER_POST fires before CLIENT_POST, so player ticks nest inside the client tick.
            if (client.field_1724 != null) {
                // The common TickEvent player hooks are fed from the client tick here. They don't
                // fire while no player exists.
                TickEvent.PLAYER_PRE.invoker().process(client.field_1724);
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 != null) {
                TickEvent.PLAYER_POST.invoker().process(client.field_1724);
            }
            ClientTickEvent.CLIENT_POST.invoker().process(client);
        });
        ClientTickEvents.START_WORLD_TICK.register(level -> {
            ClientTickEvent.CLIENT_LEVEL_PRE.invoker().process(level);
        });
        ClientTickEvents.END_WORLD_TICK.register(level -> {
            ClientTickEvent.CLIENT_LEVEL_POST.invoker().process(level);
        });

        // Tooltip.
        ItemTooltipCallback.EVENT.register((stack, tooltipFlag, lines) -> {
            // tooltipFlag is dropped. Listeners get the stack and the same line list Fabric passes
            // in.
            ClientTooltipEvent.ITEM.invoker().process(stack, lines);
        });
    }
}
