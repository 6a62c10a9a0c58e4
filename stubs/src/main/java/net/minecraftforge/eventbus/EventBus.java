// Stand-in for Forge: an event bus; a listener's event type is read from its lambda with typetools.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Object[]> listeners = new ArrayList<>();

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot tell the event type of " + listener);
        listeners.add(new Object[] {type, listener});
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean post(Event event) {
        for (Object[] entry : new ArrayList<>(listeners)) {
            // Listeners after one that cancels still run here, while Forge skips listeners that do
            // not receive canceled events.
            if (((Class<?>) entry[0]).isInstance(event)) ((Consumer<Event>) entry[1]).accept(event);
        }
        return event.isCanceled();
    }
}
