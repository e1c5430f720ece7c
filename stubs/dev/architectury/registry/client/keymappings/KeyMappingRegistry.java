// Stand-in for Architectury API, which no registry here serves: the key mappings handed to the game's options.
package dev.architectury.registry.client.keymappings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingRegistry {
    private static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    private KeyMappingRegistry() {
    }

    public static void register(KeyMapping mapping) {
        MAPPINGS.add(mapping);
    }

    /** The registered mappings, as the game's options list them. */
    public static List<KeyMapping> getMappings() {
        return List.copyOf(MAPPINGS);
    }
}
