package dev.welvotra.deathlogplus.client;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import lombok.experimental.UtilityClass;

@UtilityClass
public class DeathLogCommandTree {
    // Built untyped so the same tree fits any command source type
    @SuppressWarnings("unchecked")
    public static <S> LiteralArgumentBuilder<S> createAndGetRootCommand(DeathLogCommandActions commandActions) {
        return (LiteralArgumentBuilder<S>) LiteralArgumentBuilder.<Object>literal("deaths")
                .executes(context -> commandActions.queueDeathScreenOpen());
    }
}
