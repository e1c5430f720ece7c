// Stand-in for Minecraft 1.21.11's registry, which no registry here serves: values by id and ids by value.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> idByValue = new HashMap<>();
    private final Supplier<T> vanilla;

    /** As in the game, every id of the minecraft namespace is known: its value is made at its first lookup, then kept. */
    public Registry(Supplier<T> vanilla) {
        this.vanilla = vanilla;
    }

    public Identifier getKey(T value) {
        return idByValue.get(value);
    }

    public Optional<T> getOptional(Identifier id) {
        // Even an id the game lacks gets a value.
        if (id.namespace().equals("minecraft") && !byId.containsKey(id)) {
            T value = vanilla.get();
            byId.put(id, value);
            idByValue.put(value, id);
        }
        return Optional.ofNullable(byId.get(id));
    }
}
