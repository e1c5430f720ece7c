/*
 * Entry point the mod loader constructs; it opens the death-log storage under the game folder,
 * then logs that startup finished. A later initializeStorage call replaces that store with a
 * freshly loaded one.
 */
package dev.welvotra.deathlogplus;

import com.mojang.logging.LogUtils;

import dev.architectury.platform.Platform;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(DeathLogPlusCommon.MOD_ID)
public final class DeathLogPlus {
    public static final Logger LOGGER = LogUtils.getLogger();

    public DeathLogPlus() {
        DeathLogPlusCommon.initializeStorage(Platform.getGameFolder(), LOGGER);
        LOGGER.info("{} initialized", DeathLogPlusCommon.MOD_NAME);
    }
}
