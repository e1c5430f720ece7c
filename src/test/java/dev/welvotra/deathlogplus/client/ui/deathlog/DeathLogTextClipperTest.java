/*
 * Checks getClippedText against Font widths: a text that fits comes back unchanged, a longer one
 * is cut to the longest start that still fits with "..." appended, and a width below that of "..."
 * yields an empty string.
 */
package dev.welvotra.deathlogplus.client.ui.deathlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.Font;

import org.junit.jupiter.api.Test;

class DeathLogTextClipperTest {
    private final Font font = new Font();

    @Test
    void aTextThatFitsIsLeftAsItIs() {
        String text = "Steve drowned";
        assertEquals(text, DeathLogTextClipper.getClippedText(font, text, font.width(text)));
    }

    @Test
    void aTooLongTextIsCutWithAnEllipsisThatFitsToo() {
        String text = "Steve was blown up by Creeper";
        int maxWidth = font.width(text) / 2;
        String clipped = DeathLogTextClipper.getClippedText(font, text, maxWidth);
        String kept = clipped.substring(0, clipped.length() - 3);
        assertTrue(clipped.endsWith("...") && text.startsWith(kept), clipped);
        // The second check proves the cut is the longest one: a single extra character before the
        // ellipsis would overflow.
        assertTrue(font.width(clipped) <= maxWidth && font.width(kept + text.charAt(kept.length()) + "...") > maxWidth);
        assertEquals("", DeathLogTextClipper.getClippedText(font, text, font.width("...") - 1));
    }
}
