// Stand-in for Minecraft 1.21.11's registry, which no registry here serves: values by id and ids by value.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> idByValue = new HashMap<>();

    public static <T> T register(Registry<T> registry, Identifier id, T value) {
        registry.byId.put(id, value);
        registry.idByValue.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return idByValue.get(value);
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }
}
