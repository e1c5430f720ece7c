/*
 * Holds the mod id and display name, and forwards initialization and reset to DeathStorage's
 * single static instance.
 */
package dev.welvotra.deathlogplus;

import java.nio.file.Path;

import lombok.experimental.UtilityClass;

import org.slf4j.Logger;

@UtilityClass
public class DeathLogPlusCommon {
    public static final String MOD_ID = "deathlogplus";
    public static final String MOD_NAME = "DeathLogPlus";

    public static void initializeStorage(Path gameDir, Logger logger) {
        DeathStorage.init(gameDir, logger);
    }

    public static void resetForTesting() {
        DeathStorage.resetForTesting();
    }
}
