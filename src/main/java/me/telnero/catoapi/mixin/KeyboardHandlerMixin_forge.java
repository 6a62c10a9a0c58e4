package me.telnero.catoapi.mixin;

import com.mojang.blaze3d.platform.InputConstants;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.client.ClientRawInputEvent_forge;

import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts raw GLFW key events from the window handler and fires
 * {@link ClientRawInputEvent_forge#KEY_PRESSED} on the client.
 * <p>
 * This event is raised before Mojang applies the {@link net.minecraft.client.KeyMapping}
 * logic, making it suitable for modifying raw keyboard state or intercepting hotkeyless input.
 * An interrupting result cancels the event and prevents default processing.
 * </p>
 */
@Mixin(KeyboardHandler.class)
public abstract class KeyboardHandlerMixin_forge {
    /**
     * HEAD injection: an interrupt skips all vanilla key handling, KeyMapping updates included.
     */
    @Inject(method = "m_90893_", at = @At("HEAD"), cancellable = true)
    private void onKeyPress(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        var client = Minecraft.m_91087_();

        // Events from any other window are ignored.
        if (window == client.m_91268_().m_85439_()) {
            // The key name is resolved from both key and scancode before listeners see it.
            String keyName = InputConstants.m_84827_(key, scancode).m_84874_();

            EventResult result = ClientRawInputEvent_forge.KEY_PRESSED.invoker().process(
                    client,
                    key,
                    scancode,
                    action,
                    modifiers,
                    keyName
            );

            if (result.interrupts()) {
                ci.cancel();
            }
        }
    }
}
