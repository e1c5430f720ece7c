/*
 * Shortens a stored location of the form "<dimension> @ <coords>" for display. The dimension is
 * reduced to a short name and the coordinates are kept as they are.
 */
package dev.welvotra.deathlogplus;

import lombok.experimental.UtilityClass;
import lombok.val;

@UtilityClass
public class LocationLabelFormatter {
    public static String formatLocationLabel(String location) {
        if (location == null || location.isBlank()) {
            return "";
        }

        // A limit of 2 splits only at the first separator; text without " @ " is returned
        // unchanged.
        val split = location.split(" @ ", 2);
        if (split.length != 2) {
            return location;
        }

        // Reduce the dimension id to its bare path, e.g. "minecraft:the_nether" -> "nether"
        var dimension = split[0].trim();

        // Cuts through the last slash and the last colon, then drops everything from a closing
        // bracket. For example, "ResourceKey[minecraft:dimension / minecraft:overworld]" becomes
        // "overworld". A trailing slash or colon is kept, since the cut needs text after it.
        val slashIndex = dimension.lastIndexOf('/');
        if (slashIndex >= 0 && slashIndex + 1 < dimension.length()) {
            dimension = dimension.substring(slashIndex + 1);
        }

        val colonIndex = dimension.lastIndexOf(':');
        if (colonIndex >= 0 && colonIndex + 1 < dimension.length()) {
            dimension = dimension.substring(colonIndex + 1);
        }

        val bracketIndex = dimension.indexOf(']');
        if (bracketIndex >= 0) {
            dimension = dimension.substring(0, bracketIndex);
        }

        dimension = dimension.trim();
        if (dimension.equals("the_nether")) {
            dimension = "nether";
        } else if (dimension.equals("the_end")) {
            dimension = "end";
        }

        return dimension + " @ " + split[1];
    }
}
