/*
 * Checks how formatLocationLabel shortens a stored location for display. The part before " @ " is
 * cut down to its last path segment, e.g. "mymod:deep/caves" to "caves" and the ResourceKey text
 * for the overworld to "overworld", while the_nether and the_end lose their leading "the_". A text
 * without " @ " is kept as it is.
 */
package dev.welvotra.deathlogplus;

import static dev.welvotra.deathlogplus.LocationLabelFormatter.formatLocationLabel;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LocationLabelFormatterTest {
    @Test
    void theDimensionIsShortenedToItsBarePath() {
        assertEquals("nether @ 1, 2, 3", formatLocationLabel("minecraft:the_nether @ 1, 2, 3"));
        assertEquals("end @ 1, 2, 3", formatLocationLabel("minecraft:the_end @ 1, 2, 3"));
        assertEquals("overworld @ 1, 2, 3",
                formatLocationLabel("ResourceKey[minecraft:dimension / minecraft:overworld] @ 1, 2, 3"));
        assertEquals("caves @ 1, 2, 3", formatLocationLabel("mymod:deep/caves @ 1, 2, 3"));
    }

    @Test
    void aLocationWithoutDimensionIsLeftAsItIs() {
        assertEquals("somewhere", formatLocationLabel("somewhere"));
        // A blank text and null both give an empty label rather than being echoed back.
        assertEquals("", formatLocationLabel(" "));
        assertEquals("", formatLocationLabel(null));
    }
}
