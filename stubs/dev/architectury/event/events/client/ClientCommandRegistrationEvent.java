// Stand-in for Architectury API, which no registry here serves: client command registration.
package dev.architectury.event.events.client;

import com.mojang.brigadier.CommandDispatcher;

import dev.architectury.event.Event;

import net.minecraft.commands.CommandBuildContext;

public interface ClientCommandRegistrationEvent {
    Event<ClientCommandRegistrationEvent> EVENT = new Event<>(ClientCommandRegistrationEvent.class);

    void register(CommandDispatcher<ClientCommandSourceStack> dispatcher, CommandBuildContext context);

    interface ClientCommandSourceStack {
    }
}
