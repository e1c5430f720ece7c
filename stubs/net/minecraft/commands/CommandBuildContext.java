// Stand-in for Minecraft 1.21.11's command build context, which no registry here serves.
package net.minecraft.commands;

public interface CommandBuildContext {
}
