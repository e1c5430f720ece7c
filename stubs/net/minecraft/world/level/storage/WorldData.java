// Stand-in for Minecraft 1.21.11's world data, which no registry here serves: the world's name.
package net.minecraft.world.level.storage;

public interface WorldData {
    String getLevelName();
}
