/*
 * Drives the Death Log screen through a TestGame built on a new temporary folder for each test.
 * Deaths are recorded with die, and the screen is opened by its key or by the deaths command.
 * Input arrives as clicks, key presses and wheel steps at fixed GUI points. Results are read from
 * the strings the last render drew, from button state, from the clipboard and from the stored
 * records, so moving anything on the screen means updating the click constants here.
 */
package dev.welvotra.deathlogplus.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welvotra.deathlogplus.DeathLogPlus;
import dev.welvotra.deathlogplus.DeathLogPlusCommon;
import dev.welvotra.deathlogplus.TestGame;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.input.KeyEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** The Death Log screen at the game's 427x240 GUI size: rows from y 51, 22 high, six of them visible. */
class DeathLogScreenTest {
    /**
     * Click points in GUI pixels; the Delete and Done buttons both sit on the footer row at
     * FOOTER_Y.
     */
    private static final int COPY_X = 410;
    private static final int COPY_Y = 72;
    private static final int DELETE_X = 165;
    private static final int DONE_X = 260;
    private static final int FOOTER_Y = 224;

    @TempDir
    Path folder;
    TestGame game;

    @BeforeEach
    void boot() {
        game = new TestGame(folder);
    }

    /**
     * The key press is only handled on the next client tick, so the tick must follow it or no
     * screen opens.
     */
    private void open() {
        game.pressDeathLogKey();
        game.tick();
    }

    private void clickRow(int visibleRow) {
        // Aims at a row's vertical middle: visible row 2 gives y = 51 + 2 * 22 + 11 = 106.
        game.click(20, 51 + visibleRow * 22 + 11);
    }

    private void press(int key) {
        game.minecraft.screen.keyPressed(new KeyEvent(key, 0, 0));
    }

    private String selectedCause() {
        // Rendering at (-1, -1) keeps the mouse off every slot and button; the cause is the string
        // drawn right after the Cause label.
        List<String> text = game.render(-1, -1);
        return text.get(text.indexOf("Cause") + 1);
    }

    @Test
    void theKeyOpensTheScreenOnTheNextTick() {
        game.pressDeathLogKey();
        assertNull(game.minecraft.screen);
        game.tick();
        assertInstanceOf(DeathLogScreen.class, game.minecraft.screen);
    }

    @Test
    void theCommandOpensTheScreenOnceTheChatHasClosed() throws Exception {
        // With the chat open, the command only queues the screen; it appears on the first tick
        // after the chat has gone.
        game.minecraft.setScreen(new ChatScreen(""));
        assertEquals(1, game.dispatcher.execute("deaths", TestGame.SOURCE));
        game.tick();
        assertInstanceOf(ChatScreen.class, game.minecraft.screen);
        game.minecraft.setScreen(null);
        game.tick();
        assertInstanceOf(DeathLogScreen.class, game.minecraft.screen);
    }

    @Test
    void rowsAreSelectedByClickAndKeysAndTheWheelScrollsWithinTheList() throws Exception {
        for (int death = 1; death <= 8; death++) {
            game.die("minecraft:overworld", 0, 64, 0, "death " + death);
        }
        open();
        assertEquals("death 8", selectedCause());
        // The list runs newest first, so rows 0, 1 and 2 hold deaths 8, 7 and 6.
        clickRow(2);
        assertEquals("death 6", selectedCause());
        // Down moves to the older neighbour and Up moves back; End and Home jump to the oldest and
        // the newest.
        press(GLFW.GLFW_KEY_DOWN);
        assertEquals("death 5", selectedCause());
        press(GLFW.GLFW_KEY_UP);
        assertEquals("death 6", selectedCause());
        press(GLFW.GLFW_KEY_END);
        assertEquals("death 1", selectedCause());
        press(GLFW.GLFW_KEY_HOME);
        assertEquals("death 8", selectedCause());

        // Three steps down with a negative scrollY move row 0 to death 6: two rows, as far as
        // eight deaths in six visible rows can go.
        for (int step = 0; step < 3; step++) {
            game.minecraft.screen.mouseScrolled(20, 100, 0, -1);
        }
        clickRow(0);
        assertEquals("death 6", selectedCause());
        for (int step = 0; step < 3; step++) {
            game.minecraft.screen.mouseScrolled(20, 100, 0, 1);
        }
        clickRow(0);
        assertEquals("death 8", selectedCause());
    }

    @Test
    void anEmptyLogShowsItsEmptyTextAndNothingToDelete() {
        open();
        List<String> text = game.render(-1, -1);
        assertTrue(text.containsAll(List.of("Deaths (0)", "No deaths recorded", "No death selected")), text::toString);
        assertFalse(game.button("Delete").active);
    }

    @Test
    void theDetailsShowTheDeathAndItsInventoryWithTheTooltipOfTheItemUnderTheMouse() throws Exception {
        game.give(0, "minecraft:bread", 5);
        game.give(39, "minecraft:iron_helmet", 1);
        game.tick();
        game.player.experienceLevel = 5;
        game.player.totalExperience = 120;
        game.die("minecraft:the_nether", 10, 64, -20, "Steve burned to death");
        open();

        // These mouse points sit over the bread's and the helmet's slots, so each id appears as a
        // tooltip; the stack of 5 also draws its count.
        List<String> text = game.render(200, 177);
        assertTrue(text.containsAll(List.of(game.records().get(0).dateTime(), "Steve burned to death",
                "nether @ 10, 64, -20", "Level 5 (120 total)", "Inventory", "5", "minecraft:bread")), text::toString);
        assertTrue(game.render(178, 119).contains("minecraft:iron_helmet"));

        game.minecraft.screen.init(game.minecraft, 240, 180);
        assertFalse(game.render(-1, -1).contains("Inventory"));
    }

    @Test
    void copyPutsTheCoordinatesOnTheClipboard() throws Exception {
        game.die("minecraft:the_nether", 10, 64, -20, "Steve burned to death");
        open();
        game.render(-1, -1);
        game.click(COPY_X, COPY_Y);
        assertEquals("10, 64, -20", game.minecraft.keyboardHandler.getClipboard());
        assertTrue(game.render(-1, -1).contains("Copied!"));
    }

    @Test
    void deleteAsksOnceThenRemovesTheRecordFromTheScreenAndTheFile() throws Exception {
        game.die("minecraft:overworld", 0, 64, 0, "older");
        game.die("minecraft:overworld", 0, 64, 0, "newer");
        open();
        game.click(DELETE_X, FOOTER_Y);
        assertTrue(game.render(-1, -1).contains("Confirm Delete"));
        // Picking a row between presses resets the confirmation, so the next press asks again and
        // both records remain.
        clickRow(0);
        game.click(DELETE_X, FOOTER_Y);
        assertEquals(2, game.records().size());

        // Two presses in a row delete the selected newest record and select the remaining one.
        game.click(DELETE_X, FOOTER_Y);
        assertEquals("older", selectedCause());
        assertTrue(game.render(-1, -1).contains("Deaths (1)"));
        // Reloading storage from the folder shows the deletion reached the file, not just the
        // screen.
        DeathLogPlusCommon.initializeStorage(folder, DeathLogPlus.LOGGER);
        assertEquals("older", game.records().get(0).cause());
        assertEquals(1, game.records().size());
    }

    @Test
    void doneAndEscapeReturnToTheGame() {
        open();
        game.click(DONE_X, FOOTER_Y);
        assertNull(game.minecraft.screen);
        open();
        press(GLFW.GLFW_KEY_ESCAPE);
        assertNull(game.minecraft.screen);
    }
}
