// Stand-in for Architectury API, which no registry here serves: an event whose invoker calls every listener.
package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> listenerType) {
        this.invoker = (T) Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, args) -> {
                    for (T listener : List.copyOf(listeners)) {
                        method.invoke(listener, args);
                    }
                    // Returns null whatever the listeners return, unlike Architectury's result
                    // events, which stop at the first interrupting listener.
                    return null;
                });
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }

    public void clearListeners() {
        listeners.clear();
    }
}
