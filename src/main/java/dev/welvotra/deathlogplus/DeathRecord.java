/*
 * Immutable snapshot of one death, converted to and from a Gson object for the death log file.
 * toJson writes each component under its own name, with slots as a nested array. fromJson reverses
 * this and fills defaults for absent keys, so partial entries still load.
 */
package dev.welvotra.deathlogplus;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lombok.val;

/**
 * contextKey decides which group the record is stored under; slots holds the inventory the
 * controller captured on the last living tick.
 */
public record DeathRecord(long timestamp, String dateTime, String cause, String location, int experienceLevel,
                          int totalExperience, String contextKey, String contextLabel, List<ItemSlot> slots) {
    public JsonObject toJson() {
        val json = new JsonObject();
        json.addProperty("timestamp", timestamp);
        json.addProperty("dateTime", dateTime);
        json.addProperty("cause", cause);
        json.addProperty("location", location);
        json.addProperty("experienceLevel", experienceLevel);
        json.addProperty("totalExperience", totalExperience);
        json.addProperty("contextKey", contextKey);
        json.addProperty("contextLabel", contextLabel);

        val slotsArray = new JsonArray();
        // Each slot serializes itself; an empty slot list still writes an empty array rather than
        // omitting the key.
        for (val slot : slots) {
            slotsArray.add(slot.toJson());
        }
        json.add("slots", slotsArray);
        return json;
    }

    public static DeathRecord fromJson(JsonObject json) {
        // Absent keys fall back to zero, empty text or "unknown"/"Unknown". A key that is present
        // with the wrong type throws instead, and DeathStorage.load catches that to drop the
        // entry.
        val timestamp = json.has("timestamp") ? json.get("timestamp").getAsLong() : 0L;
        val dateTime = json.has("dateTime") ? json.get("dateTime").getAsString() : "";
        val cause = json.has("cause") ? json.get("cause").getAsString() : "";
        val location = json.has("location") ? json.get("location").getAsString() : "";
        val xpLevel = json.has("experienceLevel") ? json.get("experienceLevel").getAsInt() : 0;
        val xpTotal = json.has("totalExperience") ? json.get("totalExperience").getAsInt() : 0;
        val contextKey = json.has("contextKey") ? json.get("contextKey").getAsString() : "unknown";
        val contextLabel = json.has("contextLabel") ? json.get("contextLabel").getAsString() : "Unknown";

        val slots = new ArrayList<ItemSlot>();
        // A non-array slots value, or array elements that are not objects, are skipped, leaving
        // fewer or no slots rather than failing the record.
        if (json.has("slots") && json.get("slots").isJsonArray()) {
            val slotArray = json.getAsJsonArray("slots");
            for (val element : slotArray) {
                if (element.isJsonObject()) {
                    slots.add(ItemSlot.fromJson(element.getAsJsonObject()));
                }
            }
        }

        return new DeathRecord(timestamp, dateTime, cause, location, xpLevel, xpTotal, contextKey, contextLabel, slots);
    }
}
