// Stand-in for Minecraft 1.21.11's language, which no registry here serves: the en_us translations of every
// assets/*/lang/en_us.json on the class path, with Minecraft's own keys that the mod names.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Language {
    private static Language instance;

    /**
     * Only this Minecraft key is built in here; Minecraft's other own keys not named in a language
     * file come back as the key itself.
     */
    private final Map<String, String> translations = new HashMap<>(Map.of("gui.done", "Done"));

    private Language() throws IOException, URISyntaxException {
        for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
            Path assets = url.getProtocol().equals("jar")
                    ? FileSystems.newFileSystem(url.toURI(), Map.of()).getPath("assets") : Path.of(url.toURI());
            List<Path> langFiles;
            try (var namespaces = Files.list(assets)) {
                langFiles = namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList();
            }
            for (Path langFile : langFiles) {
                try (var reader = Files.newBufferedReader(langFile)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            try {
                instance = new Language();
            } catch (IOException | URISyntaxException exception) {
                throw new UncheckedIOException(new IOException("Could not read the translations", exception));
            }
        }
        return instance;
    }

    /** The translation of a key, or the key itself when no language file has it. */
    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
