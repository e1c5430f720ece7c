package dev.welvotra.deathlogplus.client.ui.deathlog;

import net.minecraft.world.item.ItemStack;

/**
 * A single placed item slot: the stack it shows, its top-left corner in screen coordinates, and
 * whether it is a blank placeholder outline with no item.
 *
 * @param stack          the stack this slot shows, possibly empty for placeholder/blank slots
 * @param left           the slot's left edge in screen pixels
 * @param top            the slot's top edge in screen pixels
 * @param placeholder    {@code true} when this slot draws a bare outline instead of an item
 */
public record SlotView(ItemStack stack, int left, int top, boolean placeholder) {

    /**
     * Tests whether a screen point falls inside this slot's 16-pixel item area.
     *
     * @param mouseX  the screen x-coordinate to test
     * @param mouseY  the screen y-coordinate to test
     * @return {@code true} when the point is inside {@code [left, left + 16) x [top, top + 16)}
     */
    public boolean isHovered(int mouseX, int mouseY) {
        // The ranges are half-open, so a point at left + 16 or top + 16 is outside. Hover covers
        // only the 16-pixel item area, not any outline drawn around it.
        return mouseX >= left && mouseX < left + 16
                && mouseY >= top && mouseY < top + 16;
    }
}
