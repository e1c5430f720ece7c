package dev.welvotra.deathlogplus.client;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import lombok.experimental.UtilityClass;

@UtilityClass
public class DeathLogCommandTree {
    // Generic so the same tree fits any command source type
    public static <S> LiteralArgumentBuilder<S> createAndGetRootCommand(DeathLogCommandActions commandActions) {
        // "/deaths" takes no arguments and only queues the screen to open.
        return LiteralArgumentBuilder.<S>literal("deaths")
                .executes(context -> commandActions.queueDeathScreenOpen());
    }
}
