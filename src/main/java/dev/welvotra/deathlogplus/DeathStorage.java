/*
 * Process-wide store of death records, grouped by context key and persisted as one pretty-printed
 * JSON file under the game folder. init builds the single instance, which reads the file at once;
 * getInstance hands it out and throws until init has run. Each add or remove changes the in-memory
 * map and then rewrites the whole file from it. Each context's list is kept sorted newest first.
 */
package dev.welvotra.deathlogplus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.val;

import org.slf4j.Logger;

public final class DeathStorage {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * volatile so that getInstance, which is not synchronized, sees the value published by init or
     * resetForTesting.
     */
    private static volatile DeathStorage instance;

    private final Path filePath;
    private final Logger logger;
    /**
     * Keys are DeathRecord.contextKey values and lists are sorted by timestamp descending;
     * removeRecord drops a key once its list is empty.
     */
    private final Map<String, List<DeathRecord>> recordsByContext = new HashMap<>();

    private DeathStorage(Path filePath, Logger logger) {
        this.filePath = filePath;
        this.logger = logger;
        // Loading runs in the constructor, so init blocks on file I/O and a new instance reflects
        // the file as it is at that moment.
        this.load();
    }

    public static synchronized void init(Path gameDir, Logger logger) {
        // For example, gameDir /game gives /game/deathlogplus/deaths.json; calling init again
        // replaces the previous instance.
        val dataFile = gameDir.resolve("deathlogplus").resolve("deaths.json");
        instance = new DeathStorage(dataFile, logger);
    }

    public static DeathStorage getInstance() {
        // The volatile field is read once into a local, so the null check and the return see the
        // same value.
        val storage = instance;
        if (storage == null) {
            throw new IllegalStateException("DeathStorage has not been initialized");
        }
        return storage;
    }

    public static synchronized void resetForTesting() {
        instance = null;
    }

    public void addRecord(DeathRecord record) {
        // Creates the context's list on first use.
        val records = this.recordsByContext.computeIfAbsent(record.contextKey(), key -> new ArrayList<>());
        records.add(record);
        // Newest deaths first
        records.sort(Comparator.comparingLong(DeathRecord::timestamp).reversed());
        // Every add rewrites the file; an I/O failure is only logged, so the record stays in
        // memory but not on disk.
        this.save();
    }

    public List<DeathRecord> getRecords(String contextKey) {
        // The result is an unmodifiable copy, so callers cannot edit or reorder the stored list;
        // an unknown key gives an empty list.
        return List.copyOf(this.recordsByContext.getOrDefault(contextKey, List.of()));
    }

    public boolean removeRecord(String contextKey, DeathRecord record) {
        val records = this.recordsByContext.get(contextKey);
        // remove uses the record's component-wise equals, so an equal record loaded from disk also
        // matches; only the first match is removed.
        if (records == null || !records.remove(record)) {
            return false;
        }

        // Removing the emptied key keeps it out of the saved contexts object.
        if (records.isEmpty()) {
            this.recordsByContext.remove(contextKey);
        }

        this.save();
        return true;
    }

    private void load() {
        // A missing file leaves the map empty, as on a first run.
        if (!Files.exists(this.filePath)) {
            return;
        }

        try (var reader = Files.newBufferedReader(this.filePath, StandardCharsets.UTF_8)) {
            val root = JsonParser.parseReader(reader);
            if (!root.isJsonObject()) {
                return;
            }

            // Returns null when "contexts" is absent, and throws ClassCastException when it is not
            // an object; the outer catch logs that case.
            val contexts = root.getAsJsonObject().getAsJsonObject("contexts");
            if (contexts == null) {
                return;
            }

            for (val entry : contexts.entrySet()) {
                // A context whose value is not an array is skipped on its own, without stopping
                // the load.
                if (!entry.getValue().isJsonArray()) {
                    continue;
                }

                val records = new ArrayList<DeathRecord>();
                for (val element : entry.getValue().getAsJsonArray()) {
                    if (element.isJsonObject()) {
                        try {
                            records.add(DeathRecord.fromJson(element.getAsJsonObject()));
                        } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException exception) {
                            // A field of the wrong type: skip the entry like any other malformed one
                        }
                    }
                }
                // Sorted here because the file's order is not relied on to be newest first.
                records.sort(Comparator.comparingLong(DeathRecord::timestamp).reversed());
                this.recordsByContext.put(entry.getKey(), records);
            }
        } catch (IOException | JsonParseException | ClassCastException exception) {
            this.logger.error("Failed to load death log: {}", this.filePath, exception);
        }
    }

    private void save() {
        try {
            // Creates the deathlogplus folder on the first save; the path always has a parent
            // because init resolves it under gameDir.
            Files.createDirectories(this.filePath.getParent());

            val root = new JsonObject();
            val contexts = new JsonObject();
            for (val entry : this.recordsByContext.entrySet()) {
                val records = new JsonArray();
                for (val record : entry.getValue()) {
                    records.add(record.toJson());
                }
                contexts.add(entry.getKey(), records);
            }
            root.add("contexts", contexts);

            // Default open options truncate the file, so its previous contents are replaced
            // completely.
            try (var writer = Files.newBufferedWriter(this.filePath, StandardCharsets.UTF_8)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException exception) {
            this.logger.error("Failed to save death log: {}", this.filePath, exception);
        }
    }
}
