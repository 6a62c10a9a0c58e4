package me.telnero.catoapi.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Builds events from their listener interface alone: the invoker is a proxy of that interface.
 */
public final class EventFactory {
    private EventFactory() {}

    /** Every listener is called, in registration order. */
    public static <T> Event<T> createLoop(Class<T> type) {
        return create(type, false);
    }

    /**
     * Listeners are called in order until one returns an interrupting result, which is returned
     * without calling the rest; when none interrupts, the result passes.
     */
    public static <T> Event<T> createEventResult(Class<T> type) {
        return create(type, true);
    }

    /**
     * stopOnInterrupt selects the EventResult behaviour; otherwise every listener runs and results
     * are ignored.
     */
    private static <T> Event<T> create(Class<T> type, boolean stopOnInterrupt) {
        return new Event<>(listeners -> type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    // Object methods like toString and hashCode go to the listener list instead of
                    // being fanned out to each listener.
                    if (method.getDeclaringClass() == Object.class) return method.invoke(listeners, args);
                    return invokeAll(listeners, method, args, stopOnInterrupt);
                })));
    }

    private static Object invokeAll(List<?> listeners, Method method, Object[] args, boolean stopOnInterrupt) throws Throwable {
        // Iterates a copy, so a listener registering another during dispatch does not break the
        // loop; the new one runs from the next call.
        for (Object listener : List.copyOf(listeners)) {
            try {
                Object result = method.invoke(listener, args);
                if (stopOnInterrupt && result instanceof EventResult eventResult && eventResult.interrupts()) {
                    return eventResult;
                }
            } catch (InvocationTargetException e) {
                // Rethrows the listener's own exception instead of the reflection wrapper; the
                // remaining listeners are not called.
                throw e.getCause();
            }
        }
        // With no listeners, or none interrupting, a result event returns pass; loop events return
        // null for their void methods.
        return stopOnInterrupt ? EventResult.pass() : null;
    }
}
