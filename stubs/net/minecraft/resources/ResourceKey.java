// Stand-in for Minecraft 1.21.11's resource key, which no registry here serves.
package net.minecraft.resources;

/**
 * Holds no registry name, unlike Minecraft's.
 */
public record ResourceKey<T>(Identifier identifier) {
}
