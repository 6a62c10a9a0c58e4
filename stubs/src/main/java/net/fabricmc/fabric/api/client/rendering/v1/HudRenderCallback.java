// Stand-in for Fabric API: the HUD render callback.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.GuiGraphics;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(l -> (g, d) -> l.forEach(x -> x.onHudRender(g, d)));

    void onHudRender(GuiGraphics drawContext, float tickDelta);
}
