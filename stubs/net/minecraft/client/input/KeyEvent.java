// Stand-in for Minecraft 1.21.11's key event, which no registry here serves.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
