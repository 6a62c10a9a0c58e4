/*
 * Declares what a platform layer must supply to carry FriendlyByteBuf payloads on a named channel:
 * sending to the server, to one player or to a set of players, and registering a receiver for a
 * channel on a given PacketTarget side.
 */
package me.telnero.catoapi.network.platform;

import me.telnero.catoapi.network.PacketContext_forge;
import me.telnero.catoapi.network.PacketTarget;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Platform-specific network packet handling interface.
 * Handles client->server and server->client packet communication.
 */
public interface NetworkPlatform_forge {
	void registerReceiver(ResourceLocation channel, PacketTarget side, NetworkReceiver_forge receiver);
	void sendToServer(ResourceLocation channel, FriendlyByteBuf buffer);
	void sendToPlayer(ServerPlayer player, ResourceLocation channel, FriendlyByteBuf buffer);
	void sendToAllPlayers(Iterable<ServerPlayer> players, ResourceLocation channel, FriendlyByteBuf buffer);

	@FunctionalInterface
	interface NetworkReceiver_forge {
		/**
		 * Called with the incoming buffer together with the PacketContext_forge passed for that
		 * packet.
		 */
		void receive(FriendlyByteBuf buffer, PacketContext_forge context);
	}
}
