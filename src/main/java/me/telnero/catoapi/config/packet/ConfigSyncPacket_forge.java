/*
 * Defines a client-bound packet that carries one config's id and its JSON text, and applies it to
 * CatoConfig_forge on the client. A missing or empty payload clears the server values; anything
 * else is parsed and applied as the server's copy. The work is deferred through context.execute,
 * and any parse or apply failure is printed rather than rethrown.
 */
package me.telnero.catoapi.config.packet;

import me.telnero.catoapi.config.CatoConfig_forge;
import me.telnero.catoapi.network.PacketContext_forge;
import me.telnero.catoapi.network.PacketTarget;
import me.telnero.catoapi.network.annotation.CatoPacket;
import me.telnero.catoapi.network.annotation.PacketHandler;

@CatoPacket(
        id = "catoapi:config_sync",
        target = PacketTarget.CLIENT
)
public record ConfigSyncPacket_forge(String configId, String jsonPayload) {

    @PacketHandler(target = PacketTarget.CLIENT)
    public static void handle(ConfigSyncPacket_forge packet, PacketContext_forge context) {
        // Nothing happens unless the context reports the client side, so a copy of this packet
        // handled elsewhere is dropped.
        if (context.isClient()) {
            // The config change runs inside the task handed to execute, not directly in handle.
            context.execute(() -> {
                try {
                    // Null, blank or exactly "{}" all mean there are no server values. For
                    // example, "  " trims to empty and goes to applyServerUnsync, while "{ }" with
                    // a space is not equal to "{}", so it is parsed into an empty object and
                    // passed to applyServerSync.
                    if (packet.jsonPayload() == null || packet.jsonPayload().trim().isEmpty() || packet.jsonPayload().equals("{}")) {
                        CatoConfig_forge.applyServerUnsync(packet.configId());
                    } else {
                        CatoConfig_forge.applyServerSync(packet.configId(),
                                com.google.gson.JsonParser.parseString(packet.jsonPayload()).getAsJsonObject());
                    }
                } catch (Exception e) {
                    // This also catches Gson errors: malformed text fails in parseString, and a
                    // valid array or primitive fails in getAsJsonObject.
                    e.printStackTrace();
                }
            });
        }
    }
}
