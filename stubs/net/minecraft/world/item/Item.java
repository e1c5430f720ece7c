// Stand-in for Minecraft 1.21.11's item, which no registry here serves: known by its registry id.
package net.minecraft.world.item;

public class Item {
}
