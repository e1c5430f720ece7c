/*
 * Connects a controller to Architectury's client hooks: its key mapping goes to the registry, its
 * guarded tick runs after each client tick, and a "deaths" command queues the log screen.
 */
package dev.welvotra.deathlogplus.client;

import dev.architectury.event.events.client.ClientCommandRegistrationEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ArchitecturyClientRegistration {
    public static void registerClientHooks(DeathLogClientController controller) {
        controller.registerKeyMappings(KeyMappingRegistry::register);
        ClientTickEvent.CLIENT_POST.register(controller::runClientTickSafely);
        ClientCommandRegistrationEvent.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(DeathLogCommandTree.createAndGetRootCommand(controller.getCommandActions()))
        );
    }
}
