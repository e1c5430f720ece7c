// Stand-in for Minecraft 1.21.11's built-in registries, which no registry here serves: the items the game knows.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Item::new);

    private BuiltInRegistries() {
    }
}
