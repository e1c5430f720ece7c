package dev.welvotra.deathlogplus.client.ui.deathlog;

import lombok.experimental.UtilityClass;

import net.minecraft.client.gui.Font;

/**
 * Clips a text to a width in GUI pixels, marking a cut with an ellipsis.
 */
@UtilityClass
public class DeathLogTextClipper {

    static final String ELLIPSIS = "...";

    /**
     * Clips a text so that all of it fits in the given width.
     *
     * @param font      the font that measures the text
     * @param text      the text to clip
     * @param maxWidth  the width the text must fit in, in GUI pixels
     * @return the text itself when it fits, else its longest start that fits with the ellipsis after it,
     *         or an empty text when not even the ellipsis fits
     */
    public static String getClippedText(Font font, String text, int maxWidth) {
        // Text that already fits is returned unchanged, without an ellipsis.
        if (font.width(text) <= maxWidth) {
            return text;
        }
        int ellipsisWidth = font.width(ELLIPSIS);
        // When not even the ellipsis fits, nothing is shown at all.
        if (ellipsisWidth > maxWidth) {
            return "";
        }
        // The ellipsis width is reserved first. Say it is 9 pixels and the limit is 50: the kept
        // start is at most 41 pixels wide.
        return font.plainSubstrByWidth(text, maxWidth - ellipsisWidth) + ELLIPSIS;
    }
}
