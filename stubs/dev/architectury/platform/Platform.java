// Stand-in for Architectury API, which no registry here serves: the folder the game was launched in.
package dev.architectury.platform;

import java.nio.file.Path;

public final class Platform {
    private static Path gameFolder = Path.of("run");

    private Platform() {
    }

    public static Path getGameFolder() {
        return gameFolder;
    }

    /** Set by the host that launches the game; a development run plays in run/. */
    public static void setGameFolder(Path folder) {
        gameFolder = folder;
    }
}
