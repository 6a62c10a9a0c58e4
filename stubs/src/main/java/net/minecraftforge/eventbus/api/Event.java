// Stand-in for Forge: an event posted on the bus, which a listener may cancel.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event can be cancelled here; Forge throws for events that are not cancelable.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
