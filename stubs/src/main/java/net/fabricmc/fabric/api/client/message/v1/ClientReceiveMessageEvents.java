// Stand-in for Fabric API: chat and game messages the client receives.
package net.fabricmc.fabric.api.client.message.v1;

import java.time.Instant;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;

public class ClientReceiveMessageEvents {
    public static final Event<Chat> CHAT = new Event<>(l -> (m, s, p, b, t) -> l.forEach(x -> x.onReceiveChatMessage(m, s, p, b, t)));
    public static final Event<Game> GAME = new Event<>(l -> (m, o) -> l.forEach(x -> x.onReceiveGameMessage(m, o)));

    public interface Chat {
        void onReceiveChatMessage(Component message, PlayerChatMessage signedMessage, GameProfile sender, ChatType.Bound params, Instant receptionTimestamp);
    }

    public interface Game {
        void onReceiveGameMessage(Component message, boolean overlay);
    }
}
