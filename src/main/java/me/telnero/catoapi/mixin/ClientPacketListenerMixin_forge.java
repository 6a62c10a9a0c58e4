/*
 * Reads the client's LocalPlayer at the start and at the end of the ClientboundRespawnPacket
 * handler, then passes both instances to CLIENT_PLAYER_RESPAWN listeners. The cato$oldPlayer field
 * carries the first reading from one hook to the other.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.client.ClientPlayerEvent_forge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundRespawnPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires the client player respawn event with the player instances from before and after the respawn packet.
 */
@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin_forge {

    /**
     * Holds a value only while one respawn packet is being handled, from the HEAD hook until the
     * TAIL hook clears it.
     */
    @Unique
    private LocalPlayer cato$oldPlayer;

    @Inject(method = "m_7992_", at = @At("HEAD"))
    private void onHandleRespawnHead(ClientboundRespawnPacket packet, CallbackInfo ci) {
        // Read before the handler body runs, because after it this field may already hold the new
        // instance.
        this.cato$oldPlayer = Minecraft.m_91087_().f_91074_;
    }

    @Inject(method = "m_7992_", at = @At("TAIL"))
    private void onHandleRespawnTail(ClientboundRespawnPacket packet, CallbackInfo ci) {
        LocalPlayer newPlayer = Minecraft.m_91087_().f_91074_;
        ClientPlayerEvent_forge.CLIENT_PLAYER_RESPAWN.invoker().process(cato$oldPlayer, newPlayer);
        // Cleared so the old player object is not kept referenced after the event.
        this.cato$oldPlayer = null;
    }
}
