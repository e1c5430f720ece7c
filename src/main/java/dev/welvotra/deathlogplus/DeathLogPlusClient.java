/*
 * Client-only entry point that initializes death storage and builds the controller that detects
 * deaths and opens the log. It wires that controller into the client key mapping, tick and command
 * hooks, passing DeathLogPlusMcAccess as its game access.
 */
package dev.welvotra.deathlogplus;

import dev.architectury.platform.Platform;
import dev.welvotra.deathlogplus.client.ArchitecturyClientRegistration;
import dev.welvotra.deathlogplus.client.DeathLogClientRuntime;
import dev.welvotra.deathlogplus.client.DeathLogPlusMcAccess;

import lombok.val;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = DeathLogPlusCommon.MOD_ID, dist = Dist.CLIENT)
public final class DeathLogPlusClient {
    public DeathLogPlusClient() {
        val controller = DeathLogClientRuntime.createAndGetInitializedController(
                DeathLogPlus.LOGGER,
                Platform.getGameFolder(),
                new DeathLogPlusMcAccess()
        );
        ArchitecturyClientRegistration.registerClientHooks(controller);
    }
}
