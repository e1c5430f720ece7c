/*
 * Paints the recurring chrome pieces: layered panels, one-pixel dividers, flat buttons, inventory
 * slots and a list scrollbar. Each is built from stacked fill calls on a DrawSurface, so later
 * fills overdraw earlier ones and the call order sets the visible result. Colors come from the
 * shared layout constants except where the caller passes them in.
 */
package dev.welvotra.deathlogplus.client.ui;

import lombok.experimental.UtilityClass;

import net.minecraft.world.item.ItemStack;

/**
 * Reusable painting primitives for death log screen chrome.
 */
@UtilityClass
public class ScreenPainter {

    /**
     * Border fill, then a fill inset by 1, then an inner fill inset by 2, then one-pixel highlight
     * strips along the inner top and left edges, giving a bevel.
     */
    public static void drawPanel(DrawSurface surface, int left, int top, int width, int height) {
        int right = left + width;
        int bottom = top + height;
        surface.fill(left, top, right, bottom, DeathLogScreenLayoutConstants.COLOR_PANEL_BORDER);
        surface.fill(left + 1, top + 1, right - 1, bottom - 1, DeathLogScreenLayoutConstants.COLOR_PANEL_FILL);
        surface.fill(left + 2, top + 2, right - 2, bottom - 2, DeathLogScreenLayoutConstants.COLOR_PANEL_FILL_INNER);
        surface.fill(left + 2, top + 2, right - 2, top + 3, DeathLogScreenLayoutConstants.COLOR_PANEL_HIGHLIGHT);
        surface.fill(left + 2, top + 2, left + 3, bottom - 2, DeathLogScreenLayoutConstants.COLOR_PANEL_HIGHLIGHT);
    }

    public static void drawHorizontalDivider(DrawSurface surface, int left, int right, int y, int argb) {
        surface.fill(left, y, right, y + 1, argb);
    }

    public static void drawVerticalDivider(DrawSurface surface, int x, int top, int bottom, int argb) {
        surface.fill(x, top, x + 1, bottom, argb);
    }

    /**
     * Same layering as drawPanel but with caller-chosen colors, and the highlight strips sit one
     * pixel further out, on the middle fill rather than the inner one.
     */
    public static void drawFlatButton(DrawSurface surface, int left, int top, int width, int height,
                                      int border, int fill, int fillInner) {
        int right = left + width;
        int bottom = top + height;
        surface.fill(left, top, right, bottom, border);
        surface.fill(left + 1, top + 1, right - 1, bottom - 1, fill);
        surface.fill(left + 2, top + 2, right - 2, bottom - 2, fillInner);
        surface.fill(left + 1, top + 1, right - 1, top + 2, DeathLogScreenLayoutConstants.COLOR_PANEL_HIGHLIGHT);
        surface.fill(left + 1, top + 1, left + 2, bottom - 1, DeathLogScreenLayoutConstants.COLOR_PANEL_HIGHLIGHT);
    }

    /**
     * The cell spans x-1 to x+17: an outer square, light top and left edges, dark right and bottom
     * edges, then a 16 px inner square at x..x+16. itemStack must be non-null because isEmpty is
     * called on it.
     */
    public static void drawSlot(DrawSurface surface, ItemStack itemStack, int x, int y, boolean showPlaceholder) {
        int size = DeathLogScreenLayoutConstants.SLOT_SIZE;
        surface.fill(x - 1, y - 1, x + size - 1, y + size - 1, DeathLogScreenLayoutConstants.COLOR_SLOT_OUTER);
        surface.fill(x - 1, y - 1, x + size - 1, y, DeathLogScreenLayoutConstants.COLOR_SLOT_EDGE_LIGHT);
        surface.fill(x - 1, y - 1, x, y + size - 1, DeathLogScreenLayoutConstants.COLOR_SLOT_EDGE_LIGHT);
        surface.fill(x + size - 2, y, x + size - 1, y + size - 1, DeathLogScreenLayoutConstants.COLOR_SLOT_EDGE_DARK);
        surface.fill(x, y + size - 2, x + size - 2, y + size - 1, DeathLogScreenLayoutConstants.COLOR_SLOT_EDGE_DARK);
        surface.fill(x, y, x + size - 2, y + size - 2, DeathLogScreenLayoutConstants.COLOR_SLOT_INNER);

        if (showPlaceholder) {
            // Placeholder is a 10 px square from x+3 to x+13, drawn before the item so any item
            // covers it.
            surface.fill(x + 3, y + 3, x + size - 5, y + size - 5, DeathLogScreenLayoutConstants.COLOR_SLOT_PLACEHOLDER);
        }

        if (!itemStack.isEmpty()) {
            surface.drawItem(itemStack, x, y);
            surface.drawItemDecorations(itemStack, x, y);
        }
    }

    /**
     * Nothing is drawn when the track has no height or every row already fits; firstIndex is
     * expected to lie between 0 and totalRowCount - visibleRowCount.
     */
    public static void drawScrollbar(DrawSurface surface, int trackX, int top, int bottom,
                                     int visibleRowCount, int totalRowCount, int firstIndex) {
        int trackHeight = bottom - top;
        int maxFirstIndex = totalRowCount - visibleRowCount;
        if (trackHeight <= 0 || maxFirstIndex <= 0) {
            return;
        }

        int scrollbarWidth = DeathLogScreenLayoutConstants.SCROLLBAR_WIDTH;
        // Thumb height is proportional to the visible share. Example: track 100, 5 of 20 rows
        // visible gives max(12, 25) = 25; travel is 75, and firstIndex 6 of max 15 puts the thumb
        // 6/15*75 = 30 px below the top.
        int thumbHeight = Math.max(DeathLogScreenLayoutConstants.MIN_SCROLL_THUMB_HEIGHT,
                (int) ((double) visibleRowCount / totalRowCount * trackHeight));
        // Kept at least 1 so a thumb filling the whole track still yields a defined position.
        int thumbTravel = Math.max(1, trackHeight - thumbHeight);
        int thumbTop = top + (int) ((double) firstIndex / maxFirstIndex * thumbTravel);

        surface.fill(trackX, top, trackX + scrollbarWidth, bottom, DeathLogScreenLayoutConstants.COLOR_LIST_SCROLL_TRACK);
        surface.fill(trackX, thumbTop, trackX + scrollbarWidth, thumbTop + thumbHeight,
                DeathLogScreenLayoutConstants.COLOR_LIST_SCROLL_THUMB);
    }
}
