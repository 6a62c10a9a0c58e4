package me.telnero.catoapi.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A Cato event: listeners register on it, and whoever fires it calls {@link #invoker()}, which
 * hands the call on to the listeners.
 */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /**
     * The invoker is built once over the live list, so listeners registered later are still
     * reached. Package-private: events come from EventFactory.
     */
    Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    /**
     * No duplicate check: a listener registered twice is called twice.
     */
    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
