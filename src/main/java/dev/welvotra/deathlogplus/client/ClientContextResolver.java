/*
 * Derives the key and label that group deaths. It uses the integrated server's world name if there
 * is one, otherwise the connected server's address, otherwise a fixed offline context.
 */
package dev.welvotra.deathlogplus.client;

import java.util.Locale;

import lombok.val;

import net.minecraft.client.Minecraft;

public final class ClientContextResolver {
    private ClientContextResolver() {
    }

    public static ContextInfo resolve(Minecraft minecraft) {
        if (minecraft.hasSingleplayerServer() && minecraft.getSingleplayerServer() != null) {
            val worldName = minecraft.getSingleplayerServer().getWorldData().getLevelName();
            // The key is lowercased with Locale.ROOT, so "MyWorld" and "myworld" share one key,
            // while the label keeps the original case.
            val key = "singleplayer:" + worldName.toLowerCase(Locale.ROOT);
            val label = "Singleplayer: " + worldName;
            return new ContextInfo(key, label);
        }

        val serverData = minecraft.getCurrentServer();
        if (serverData != null) {
            val ip = serverData.ip == null ? "unknown" : serverData.ip.trim();
            val key = "server:" + ip.toLowerCase(Locale.ROOT);
            // For example, name "Hub" with ip "host" gives "Hub (host)"; a null or blank name
            // shows the ip alone.
            val name = serverData.name == null || serverData.name.isBlank() ? ip : serverData.name + " (" + ip + ")";
            val label = "Server: " + name;
            return new ContextInfo(key, label);
        }

        return new ContextInfo("unknown:offline", "Unknown / Offline");
    }

    public record ContextInfo(String key, String label) {
    }
}
