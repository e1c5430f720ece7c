// Stand-in for Minecraft 1.21.11's mouse button event, which no registry here serves.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
