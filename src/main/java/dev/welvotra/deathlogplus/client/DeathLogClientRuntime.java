/*
 * Initializes death storage before building the controller, because the controller writes deaths
 * into that storage; the new controller is returned for hook registration.
 */
package dev.welvotra.deathlogplus.client;

import dev.welvotra.deathlogplus.DeathLogPlusCommon;

import java.nio.file.Path;

import lombok.experimental.UtilityClass;

import org.slf4j.Logger;

@UtilityClass
public class DeathLogClientRuntime {
    public static DeathLogClientController createAndGetInitializedController(Logger logger, Path gameDir, McAccess mcAccess) {
        DeathLogPlusCommon.initializeStorage(gameDir, logger);
        return new DeathLogClientController(mcAccess, logger);
    }
}
