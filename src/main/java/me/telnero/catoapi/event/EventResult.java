package me.telnero.catoapi.event;

/**
 * What a listener of a cancellable event answers: pass lets the next listener and the game go on,
 * interrupt stops both.
 */
public final class EventResult {
    /**
     * Shared instances; the constructor is private, so every result is one of these two.
     */
    private static final EventResult PASS = new EventResult(false);
    private static final EventResult INTERRUPT = new EventResult(true);

    private final boolean interrupts;

    private EventResult(boolean interrupts) {
        this.interrupts = interrupts;
    }

    public static EventResult pass() {
        return PASS;
    }

    public static EventResult interrupt() {
        return INTERRUPT;
    }

    /**
     * True only for interrupt().
     */
    public boolean interrupts() {
        return interrupts;
    }
}
