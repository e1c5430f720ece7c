/*
 * Plays the game's side of the mod for tests. The constructor empties the tick and command events,
 * points the platform at the given folder, constructs both mod classes, has their commands
 * registered in its own dispatcher, puts its player into the game and joins a world named "World".
 * Tests then change the game through give, joinWorld, die and the key and mouse helpers, advance
 * it with tick, and read the log of the current context with records. Because the events are
 * emptied on each boot, only the listeners of the newest TestGame react to ticks.
 */
package dev.welvotra.deathlogplus;

import com.mojang.brigadier.CommandDispatcher;

import dev.architectury.event.events.client.ClientCommandRegistrationEvent;
import dev.architectury.event.events.client.ClientCommandRegistrationEvent.ClientCommandSourceStack;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.platform.Platform;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.welvotra.deathlogplus.client.ClientContextResolver;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Boots the mod as NeoForge and the game do, on the stand-ins, in a fresh game folder with a living player in
 * a world, and plays the game's side: ticks, deaths, the key, and mouse input at the 427x240 GUI size.
 */
public final class TestGame {
    public static final ClientCommandSourceStack SOURCE = new ClientCommandSourceStack() {
    };

    public final Path folder;
    public final Minecraft minecraft = new Minecraft();
    public final LocalPlayer player = new LocalPlayer(level("minecraft:overworld"));
    public final CommandDispatcher<ClientCommandSourceStack> dispatcher = new CommandDispatcher<>();

    public TestGame(Path folder) {
        this.folder = folder;
        // Emptied before the mod classes are constructed, so listeners left by an earlier TestGame
        // in the same JVM do not fire alongside the new ones.
        ClientTickEvent.CLIENT_POST.clearListeners();
        ClientCommandRegistrationEvent.EVENT.clearListeners();
        // Set before the mod classes are constructed, so the storage they set up uses this test's
        // folder.
        Platform.setGameFolder(folder);
        new DeathLogPlus();
        new DeathLogPlusClient();
        ClientCommandRegistrationEvent.EVENT.invoker().register(dispatcher, null);
        minecraft.player = player;
        // Every game starts in singleplayer "World", whose log the tests read under the key
        // "singleplayer:world".
        joinWorld("World");
    }

    public void joinWorld(String name) {
        // The current server is cleared first, so the world alone decides the context.
        minecraft.setCurrentServer(null);
        minecraft.setSingleplayerServer(new IntegratedServer(() -> name));
    }

    public void tick() {
        ClientTickEvent.CLIENT_POST.invoker().tick(minecraft);
    }

    /**
     * slot is the raw inventory number from 0 to 40, not a group and index.
     */
    public void give(int slot, String id, int count) {
        Item item = BuiltInRegistries.ITEM.getOptional(Identifier.tryParse(id)).orElseThrow();
        player.getInventory().setItem(slot, new ItemStack(item, count));
    }

    /** The player dies there, its items dropped, and the game ticks; then it respawns. */
    public void die(String dimension, int x, int y, int z, String message) throws InterruptedException {
        // Deaths a millisecond apart would share a timestamp
        Thread.sleep(2);
        player.setLevel(level(dimension));
        player.setPos(x, y, z);
        player.getCombatTracker().setDeathMessage(Component.literal(message));
        // The death tick sees a dead player whose inventory is already empty, so only an earlier
        // tick can supply the recorded items.
        player.setHealth(0.0F);
        player.getInventory().clearContent();
        tick();
        // The player is healed and ticked again so the mod sees it alive; without this a following
        // die would not give a second record.
        player.setHealth(20.0F);
        tick();
    }

    public List<DeathRecord> records() {
        // Resolves the context on each call, so after a joinWorld or a server change it returns
        // that context's log.
        return DeathStorage.getInstance().getRecords(ClientContextResolver.resolve(minecraft).key());
    }

    public void pressDeathLogKey() {
        // Only the Death Log mapping is clicked, found by its translation key.
        KeyMappingRegistry.getMappings().stream()
                .filter(mapping -> mapping.getName().equals("key.deathlogplus.open_death_log"))
                .forEach(mapping -> KeyMapping.click(mapping.getDefaultKey()));
    }

    public List<String> render(int mouseX, int mouseY) {
        // Draws at GUI scale 1 into an image the size of the open screen, so a screen must be
        // open.
        var graphics = new GuiGraphics(new BufferedImage(minecraft.screen.width, minecraft.screen.height,
                BufferedImage.TYPE_INT_RGB), 1);
        minecraft.screen.render(graphics, mouseX, mouseY, 0.0F);
        return graphics.getDrawnText();
    }

    public void click(double x, double y) {
        minecraft.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    public Button button(String label) {
        // Returns the first child whose label matches exactly and throws when none does.
        return minecraft.screen.children().stream()
                .filter(button -> button.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    private static Level level(String dimension) {
        // Unlike the example host, an id that does not parse is passed on as null without a check.
        return new Level(new ResourceKey<>(Identifier.tryParse(dimension)));
    }
}
