/*
 * The same shape for common events: a static EventPlatform set by setPlatform, with init a no-op
 * while none is set.
 */
package me.telnero.catoapi.event;

import me.telnero.catoapi.event.platform.EventPlatform;

public class CatoEvents {
    private static EventPlatform platform;

    public static void setPlatform(EventPlatform eventPlatform) {
        platform = eventPlatform;
    }

    public static void init() {
        if (platform != null) {
            platform.init();
        }
    }
}
