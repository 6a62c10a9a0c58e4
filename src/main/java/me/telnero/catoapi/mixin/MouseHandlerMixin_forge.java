package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.client.ClientRawInputEvent_forge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts raw GLFW mouse events in the {@link MouseHandler}.
 * <p>
 * This mixin handles:
 * <ul>
 *     <li>Mouse button pressed (pre/post)</li>
 *     <li>Mouse scrolling</li>
 * </ul>
 * Scroll and pre-press events are fired before Minecraft applies default processing,
 * allowing mods to intercept or cancel these events.
 * </p>
 */
@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin_forge {

    /**
     * Fires {@link ClientRawInputEvent_forge#MOUSE_SCROLLED} using the raw GLFW scroll callback.
     * <p>
     * Raised before Minecraft's own scroll handling.
     * </p>
     *
     * @param window the primary window handle
     * @param xOffset horizontal scroll offset
     * @param yOffset vertical scroll offset
     * @param ci callback info for cancellation
     */
    @Inject(method = "m_91526_", at = @At("HEAD"), cancellable = true)
    private void onScroll(long window, double xOffset, double yOffset, CallbackInfo ci) {
        // Scroll events from any other window are ignored.
        var client = Minecraft.m_91087_();
        if (window == client.m_91268_().m_85439_()) {
            // Raw window pixels are scaled to GUI coordinates; example: x 800 in a 1600-pixel
            // window with a 400 scaled width gives 200.
            double mouseX = client.f_91067_.m_91589_() * client.m_91268_().m_85445_() / client.m_91268_().m_85441_();
            double mouseY = client.f_91067_.m_91594_() * client.m_91268_().m_85446_() / client.m_91268_().m_85442_();
            EventResult result = ClientRawInputEvent_forge.MOUSE_SCROLLED.invoker()
                    .process(client, mouseX, mouseY, xOffset, yOffset);
            // Cancelling at HEAD skips vanilla scroll handling.
            if (result.interrupts()) ci.cancel();
        }
    }

    /**
     * Fires the {@link ClientRawInputEvent_forge#MOUSE_CLICKED_PRE} event before
     * Minecraft processes a mouse button press.
     * <p>
     * This event includes the mouse coordinates scaled to the GUI and the button index.
     * It is cancellable: an interrupting result from a listener will
     * call {@code ci.cancel()}, preventing default mouse handling.
     * </p>
     *
     * @param window the primary window handle
     * @param button mouse button index
     * @param action the action (press/release), we only care about press
     * @param mods key modifier bitmask
     * @param ci callback info used to cancel the event
     */
    @Inject(method = "m_91530_", at = @At("HEAD"), cancellable = true)
    private void onPressPre(long window, int button, int action, int mods, CallbackInfo ci) {
        var client = Minecraft.m_91087_();
        // action 1 is press; releases fire nothing.
        if (window == client.m_91268_().m_85439_() && action == 1) {
            double mouseX = client.f_91067_.m_91589_() * client.m_91268_().m_85445_() / client.m_91268_().m_85441_();
            double mouseY = client.f_91067_.m_91594_() * client.m_91268_().m_85446_() / client.m_91268_().m_85442_();
            EventResult result = ClientRawInputEvent_forge.MOUSE_CLICKED_PRE.invoker()
                    .process(client, mouseX, mouseY, button);
            // Cancelling at HEAD skips vanilla click handling; POST still runs because RETURN
            // injections fire on cancel too.
            if (result.interrupts()) ci.cancel();
        }
    }

    /**
     * Fires the {@link ClientRawInputEvent_forge#MOUSE_CLICKED_POST} event after
     * Minecraft finishes processing the mouse press.
     * <p>
     * At this point, any default behavior has completed.
     * This event is <b>not cancellable</b>.
     * </p>
     *
     * @param window the primary window handle
     * @param button mouse button index
     * @param action the action (press/release), we only care about press
     * @param mods key modifier bitmask
     * @param ci callback info (not used for cancellation)
     */
    @Inject(method = "m_91530_", at = @At("RETURN"))
    private void onPressPost(long window, int button, int action, int mods, CallbackInfo ci) {
        var client = Minecraft.m_91087_();
        // Checks the same window and press condition as PRE, so both events fire for the same
        // presses.
        if (window == client.m_91268_().m_85439_() && action == 1) {
            // Coordinates are recomputed after vanilla handling, so they may differ from PRE.
            double mouseX = client.f_91067_.m_91589_() * client.m_91268_().m_85445_() / client.m_91268_().m_85441_();
            double mouseY = client.f_91067_.m_91594_() * client.m_91268_().m_85446_() / client.m_91268_().m_85442_();
            ClientRawInputEvent_forge.MOUSE_CLICKED_POST.invoker()
                    .process(client, mouseX, mouseY, button);
        }
    }
}
