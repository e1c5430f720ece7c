/*
 * Boots the mod through TestGame and checks it end to end: what loading registers, when and how a
 * death is recorded, that each world or server keeps its own log, that records survive a restart,
 * how malformed or unreadable files are loaded, and how stored items turn back into stacks. Each
 * test gets an empty temporary game folder and a freshly booted TestGame from boot. Records are
 * always read back through DeathStorage for the context the game is in at that moment.
 */
package dev.welvotra.deathlogplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.welvotra.deathlogplus.client.ClientContextResolver;
import dev.welvotra.deathlogplus.client.DeathLogPlusMcAccess;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeathRecordingTest {
    /**
     * A new empty folder for each test, so deaths.json is absent until a test writes it or the mod
     * records a death.
     */
    @TempDir
    Path folder;
    TestGame game;

    @BeforeEach
    void boot() {
        game = new TestGame(folder);
    }

    @Test
    void loadingRegistersTheKeyTheCommandAndTheTickThatStoresInTheGameFolder() throws Exception {
        assertTrue(KeyMappingRegistry.getMappings().stream().map(KeyMapping::getName)
                .anyMatch("key.deathlogplus.open_death_log"::equals));
        // The command is found under the name "deaths" and returns 1 when run.
        assertEquals(1, game.dispatcher.execute("deaths", TestGame.SOURCE));
        game.die("minecraft:overworld", 0, 64, 0, "Steve drowned");
        // The file is created under the deathlogplus folder of the folder given to
        // Platform.setGameFolder, not under the working directory.
        assertTrue(Files.isRegularFile(folder.resolve("deathlogplus/deaths.json")));
        String modsToml = new String(getClass().getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes(),
                StandardCharsets.UTF_8);
        assertTrue(modsToml.contains("modId = \"" + DeathLogPlusCommon.MOD_ID + "\""));
    }

    @Test
    void aDeathIsRecordedOnceWithTheInventoryOfTheLastTickAlive() throws Exception {
        // Raw slots 0, 13, 39 and 40 are expected back as hotbar 0, main 4, armor 3 and offhand 0.
        game.give(0, "minecraft:diamond_sword", 1);
        game.give(13, "minecraft:cobblestone", 32);
        game.give(39, "minecraft:iron_helmet", 1);
        game.give(40, "minecraft:shield", 1);
        // This tick sees the player alive with the items; die empties the inventory before its own
        // tick, so the slots in the record must come from here.
        game.tick();
        game.player.experienceLevel = 12;
        game.player.totalExperience = 345;
        game.die("minecraft:the_nether", -121, 64, 33, "Steve was blown up by Creeper");
        // die has already ticked twice; this extra tick checks that a player who stays alive does
        // not get a second record.
        game.tick();

        DeathRecord record = game.records().get(0);
        assertEquals(1, game.records().size());
        assertEquals("Steve was blown up by Creeper", record.cause());
        // The location is the full dimension id, then " @ ", then the block coordinates joined by
        // ", ".
        assertEquals("minecraft:the_nether @ -121, 64, 33", record.location());
        assertEquals(List.of(12, 345), List.of(record.experienceLevel(), record.totalExperience()));
        // Only the shape is checked, yyyy-MM-dd HH:mm:ss in digits, since the clock time differs
        // on every run.
        assertTrue(record.dateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(List.of(new ItemSlot("hotbar", 0, "minecraft:diamond_sword", 1),
                new ItemSlot("main", 4, "minecraft:cobblestone", 32),
                new ItemSlot("armor", 3, "minecraft:iron_helmet", 1),
                new ItemSlot("offhand", 0, "minecraft:shield", 1)), record.slots());

        game.die("minecraft:overworld", 0, 64, 0, "Steve fell from a high place");
        // The newer death comes first in the list.
        assertEquals(List.of("Steve fell from a high place", "Steve was blown up by Creeper"),
                game.records().stream().map(DeathRecord::cause).toList());
    }

    @Test
    void eachWorldOrServerKeepsItsOwnLog() throws Exception {
        game.joinWorld("My World");
        // The key is lowercased while the label keeps the name's case, so "My World" gives the key
        // "singleplayer:my world".
        assertEquals(new ClientContextResolver.ContextInfo("singleplayer:my world", "Singleplayer: My World"),
                ClientContextResolver.resolve(game.minecraft));
        game.minecraft.setSingleplayerServer(null);
        game.minecraft.setCurrentServer(new ServerData("", "Play.Example.net "));
        // The address is trimmed and lowercased for the key but only trimmed for the label, e.g.
        // "Play.Example.net " gives "server:play.example.net" and "Server: Play.Example.net".
        assertEquals(new ClientContextResolver.ContextInfo("server:play.example.net", "Server: Play.Example.net"),
                ClientContextResolver.resolve(game.minecraft));
        game.minecraft.setCurrentServer(new ServerData("Example", "play.example.net"));
        // With a server name the label is "Server: NAME (ADDRESS)".
        assertEquals("Server: Example (play.example.net)", ClientContextResolver.resolve(game.minecraft).label());

        game.die("minecraft:overworld", 0, 64, 0, "Steve died on the server");
        assertEquals("server:play.example.net", game.records().get(0).contextKey());
        game.minecraft.setCurrentServer(null);
        assertEquals(new ClientContextResolver.ContextInfo("unknown:offline", "Unknown / Offline"),
                ClientContextResolver.resolve(game.minecraft));
        // The death was filed under the server's key, so back in My World the log is empty.
        game.joinWorld("My World");
        assertEquals(List.of(), game.records());
    }

    @Test
    void aRestartReadsTheRecordsBackNewestFirst() throws Exception {
        // Slot 8, the last hotbar slot, is recorded with the first death only: die clears the
        // inventory, so the second death has no items.
        game.give(8, "minecraft:torch", 64);
        game.tick();
        game.die("minecraft:the_end", 1, 2, 3, "first");
        game.die("minecraft:overworld", 4, 5, 6, "second");
        List<DeathRecord> before = game.records();

        // A second boot on the same folder must read back the list written before; game still
        // resolves the same singleplayer context, so both lists come from the same key.
        new TestGame(folder);
        assertEquals(before, game.records());
        assertEquals("second", game.records().get(0).cause());
        assertEquals(List.of(new ItemSlot("hotbar", 8, "minecraft:torch", 64)), game.records().get(1).slots());
    }

    @Test
    void malformedEntriesAreSkippedAndMissingFieldsTakeDefaults() throws Exception {
        Files.createDirectories(folder.resolve("deathlogplus"));
        // Under singleplayer:world, the number 42 is not an object and is skipped, the second
        // entry is kept with its slot 7 skipped, and the entry holding only the text timestamp
        // "yesterday" is dropped; the value for server:broken is not a list.
        Files.writeString(folder.resolve("deathlogplus/deaths.json"), "{\"contexts\": {"
                + "\"singleplayer:world\": [42, {\"cause\": \"kept\", \"slots\": [{\"item\": \"minecraft:stone\"}, 7]},"
                + " {\"timestamp\": \"yesterday\"}],"
                + "\"server:broken\": \"not a list\"}}");
        DeathLogPlusCommon.initializeStorage(folder, DeathLogPlus.LOGGER);

        // Missing fields take their defaults: timestamp 0, empty texts, experience 0, context
        // "unknown" labelled "Unknown", and a slot with group "", index 0 and count 1.
        assertEquals(List.of(new DeathRecord(0L, "", "kept", "", 0, 0, "unknown", "Unknown",
                List.of(new ItemSlot("", 0, "minecraft:stone", 1)))), game.records());
        assertEquals(List.of(), DeathStorage.getInstance().getRecords("server:broken"));
    }

    @Test
    void anUnreadableFileIsLoggedAndLeavesAnEmptyLog() throws Exception {
        // Three bad cases must each log the failure and leave the log empty: a directory where the
        // file should be, JSON cut off mid-text, and a contexts value that is an array rather than
        // an object.
        Path file = folder.resolve("deathlogplus/deaths.json");
        Files.createDirectories(file);
        assertLoadingIsLoggedAndLeavesAnEmptyLog();
        Files.delete(file);
        for (String content : List.of("{\"contexts\": {\"singleplayer:world\": [{\"cause\": \"cut",
                "{\"contexts\": []}")) {
            Files.writeString(file, content);
            assertLoadingIsLoggedAndLeavesAnEmptyLog();
        }
    }

    /**
     * The check relies on DeathLogPlus.LOGGER writing to System.err; the finally block puts the
     * real stream back even when loading throws, so later output is not swallowed.
     */
    private void assertLoadingIsLoggedAndLeavesAnEmptyLog() {
        PrintStream standardError = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            DeathLogPlusCommon.initializeStorage(folder, DeathLogPlus.LOGGER);
        } finally {
            System.setErr(standardError);
        }
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("Failed to load death log"));
        assertEquals(List.of(), game.records());
    }

    @Test
    void aStoredItemTheGameNoLongerKnowsGivesAnEmptyStack() {
        game.give(0, "minecraft:apple", 1);
        DeathLogPlusMcAccess mcAccess = new DeathLogPlusMcAccess();
        assertEquals(BuiltInRegistries.ITEM.getOptional(Identifier.tryParse("minecraft:apple")).orElseThrow(),
                mcAccess.deserializeSlot(new ItemSlot("main", 0, "minecraft:apple", 3)).getItem());
        // A well-formed id whose namespace the registry does not know and a text that is no id at
        // all both give an empty stack rather than an exception.
        assertTrue(mcAccess.deserializeSlot(new ItemSlot("main", 0, "othermod:gone", 3)).isEmpty());
        assertTrue(mcAccess.deserializeSlot(new ItemSlot("main", 0, "Not An Id", 3)).isEmpty());
    }
}
