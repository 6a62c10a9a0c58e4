// Stand-in for Minecraft: the toast notifications shown and queued.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class ToastComponent {
    private final List<Object> visible = new ArrayList<>();
    private final Deque<Object> queued = new ArrayDeque<>();
}
