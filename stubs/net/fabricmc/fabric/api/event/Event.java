// Stand-in for the Fabric API (not its code): an event whose invoker runs every listener in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    /** Every event, so that a new server start can drop the listeners of the last one. */
    private static final List<Event<?>> ALL = new ArrayList<>();
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        invoker = invokerFactory.apply(listeners);
        ALL.add(this);
    }

    public void register(T listener) { listeners.add(listener); }
    public T invoker() { return invoker; }
    public static void clearAll() { ALL.forEach(event -> event.listeners.clear()); }
}
