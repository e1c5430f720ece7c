/*
 * Runs once per client tick to detect the moment the player dies and record that death with the
 * inventory from the last living tick. It also opens the death log screen on a key press or a
 * queued command request. Tick state is kept in fields and reset whenever there is no player. Game
 * calls go through McAccess, and records go to the DeathStorage singleton, which must be
 * initialized before a death is recorded.
 */
package dev.welvotra.deathlogplus.client;

import dev.welvotra.deathlogplus.DeathRecord;
import dev.welvotra.deathlogplus.DeathStorage;
import dev.welvotra.deathlogplus.ItemSlot;
import dev.welvotra.deathlogplus.client.screen.DeathLogScreen;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.val;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.slf4j.Logger;

public final class DeathLogClientController {
    /**
     * Formats the readable dateTime in the system time zone, stored next to the epoch-millis
     * timestamp.
     */
    static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String OPEN_KEY_TRANSLATION = "key.deathlogplus.open_death_log";

    private final McAccess mc;
    private final Logger logger;
    /**
     * Checked for null at each use, so a McAccess that returns no key mapping skips both
     * registration and key polling.
     */
    private final KeyMapping openDeathLogKey;

    @Getter
    private final DeathLogCommandActions commandActions;

    /**
     * Edge detector: a death is recorded only on the tick where isDeadOrDying turns true, not on
     * every tick the player stays dead.
     */
    private boolean wasDeadLastTick;
    /**
     * Set by the command callback and cleared by the first later tick that finds no screen open.
     */
    private boolean pendingDeathScreenOpen;
    /**
     * Refreshed on each living tick and passed to the record unchanged, so it holds whatever the
     * last living tick saw.
     */
    private List<ItemSlot> lastAliveInventory = List.of();

    public DeathLogClientController(McAccess mc, Logger logger) {
        this.mc = mc;
        this.logger = logger;
        this.openDeathLogKey = mc.createAndGetKeyMapping(OPEN_KEY_TRANSLATION);
        // The command only sets a flag through this callback; the tick loop opens the screen
        // later.
        this.commandActions = new DeathLogCommandActions(this::queueDeathScreenOpen);
    }

    public void registerKeyMappings(Consumer<KeyMapping> registrar) {
        if (this.openDeathLogKey != null) {
            registrar.accept(this.openDeathLogKey);
        }
    }

    public void runClientTickSafely(Minecraft minecraft) {
        // Catching Throwable keeps a failing tick from propagating out of the hook; it is logged,
        // and the next tick runs normally.
        try {
            this.runClientTick(minecraft);
        } catch (Throwable error) {
            this.logger.error("DeathLogPlus client tick failed", error);
        }
    }

    private void runClientTick(Minecraft minecraft) {
        val player = minecraft.player;
        // With no player, state is cleared so that a stale dead flag or inventory snapshot cannot
        // carry into the next session.
        if (player == null) {
            this.wasDeadLastTick = false;
            this.lastAliveInventory = List.of();
            return;
        }

        // A command-requested open waits until no other screen (e.g. chat) is shown
        if (this.pendingDeathScreenOpen && this.mc.getCurrentScreen(minecraft) == null) {
            this.pendingDeathScreenOpen = false;
            this.openDeathScreen(minecraft);
        }

        if (this.openDeathLogKey != null) {
            // consumeClick drains one queued press per call, so several presses within one tick
            // open the screen several times.
            while (this.openDeathLogKey.consumeClick()) {
                this.openDeathScreen(minecraft);
            }
        }

        // The inventory is snapshotted while alive, since it is already dropped once the player is dead
        val isDeadNow = player.isDeadOrDying();
        if (!isDeadNow) {
            this.lastAliveInventory = this.mc.collectInventory(player);
        }

        // For example, ticks alive, alive, dead, dead record one death, on the third tick, using
        // the inventory from the second.
        if (isDeadNow && !this.wasDeadLastTick) {
            this.recordDeath(minecraft, player, this.lastAliveInventory);
        }

        this.wasDeadLastTick = isDeadNow;
    }

    private int queueDeathScreenOpen() {
        this.pendingDeathScreenOpen = true;
        // Returns 1 to the command dispatcher as the success result.
        return DeathLogCommandActions.singleSuccess();
    }

    private void openDeathScreen(Minecraft minecraft) {
        val context = ClientContextResolver.resolve(minecraft);
        this.mc.openScreen(minecraft, new DeathLogScreen(context, this.mc));
    }

    private void recordDeath(Minecraft minecraft, LocalPlayer player, List<ItemSlot> slots) {
        val context = ClientContextResolver.resolve(minecraft);
        // The combat tracker's death message is flattened to plain text.
        val cause = player.getCombatTracker().getDeathMessage().getString();
        val dimension = this.mc.getDimensionId(player);
        // For example, dimension "minecraft:overworld" at block 10, 64, -5 gives
        // "minecraft:overworld @ 10, 64, -5", the form LocationLabelFormatter parses.
        val location = "%s @ %d, %d, %d".formatted(dimension,
                player.blockPosition().getX(),
                player.blockPosition().getY(),
                player.blockPosition().getZ()
        );

        // A single clock read feeds both timestamp and dateTime, so the two always agree.
        val nowMillis = System.currentTimeMillis();
        val dateTime = DATE_TIME_FORMATTER.format(Instant.ofEpochMilli(nowMillis).atZone(ZoneId.systemDefault()).toLocalDateTime());

        val record = new DeathRecord(
                nowMillis,
                dateTime,
                cause,
                location,
                player.experienceLevel,
                player.totalExperience,
                context.key(),
                context.label(),
                slots
        );

        // getInstance throws until storage is initialized. That exception skips the
        // wasDeadLastTick update in runClientTick, so the next tick tries to record the death
        // again.
        DeathStorage.getInstance().addRecord(record);
        this.logger.info("Death recorded for {}", context.key());
    }
}
