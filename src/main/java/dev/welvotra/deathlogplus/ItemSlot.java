package dev.welvotra.deathlogplus;

import com.google.gson.JsonObject;

import lombok.val;

/**
 * One captured inventory slot: its group ("armor" 0-3 with 3 the head, "main" 0-26, "hotbar" 0-8,
 * "offhand" 0), its index within that group, and the stack as item id and count.
 */
public record ItemSlot(String group, int index, String item, int count) {
    /**
     * Writes all four fields, which fromJson reads back.
     */
    public JsonObject toJson() {
        val json = new JsonObject();
        json.addProperty("group", group);
        json.addProperty("index", index);
        json.addProperty("item", item);
        json.addProperty("count", count);
        return json;
    }

    /**
     * A missing field takes a default: empty group and item, index 0, count 1. A field of the
     * wrong type throws.
     */
    public static ItemSlot fromJson(JsonObject json) {
        val group = json.has("group") ? json.get("group").getAsString() : "";
        val index = json.has("index") ? json.get("index").getAsInt() : 0;
        val item = json.has("item") ? json.get("item").getAsString() : "";
        val count = json.has("count") ? json.get("count").getAsInt() : 1;
        return new ItemSlot(group, index, item, count);
    }
}
