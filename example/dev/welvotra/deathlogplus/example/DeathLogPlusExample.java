// The example host: does what NeoForge and Minecraft 1.21.11 do for DeathLogPlus, on the stand-ins in stubs/.
package dev.welvotra.deathlogplus.example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.architectury.event.events.client.ClientCommandRegistrationEvent;
import dev.architectury.event.events.client.ClientCommandRegistrationEvent.ClientCommandSourceStack;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.platform.Platform;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.welvotra.deathlogplus.DeathLogPlus;
import dev.welvotra.deathlogplus.DeathLogPlusClient;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

/**
 * Constructs the mod's two {@code @Mod} classes, sets up the game and its player, then reads one host
 * event a line from standard input and runs one client tick after each, until the input ends.
 */
public final class DeathLogPlusExample {
    /**
     * Printed whenever handle throws any other RuntimeException: a missing word, a number that
     * does not parse, an unknown group, key or item, or a line that is neither a verb nor a
     * command.
     */
    private static final String USAGE = "usage: world NAME | server ADDRESS [NAME] | offline | give GROUP INDEX ITEM [COUNT]"
            + " | die DIMENSION X Y Z LEVEL TOTAL MESSAGE... | respawn | key | /COMMAND | click X Y | scroll X Y AMOUNT"
            + " | press UP|DOWN|HOME|END|ESCAPE | screenshot FILE [MOUSEX MOUSEY] | clipboard";
    /** Where each group starts among the player's inventory slots. */
    private static final Map<String, Integer> SLOT_STARTS = Map.of("hotbar", 0, "main", 9, "armor", 36, "offhand", 40);
    /**
     * An unknown key name gives null here, and unboxing it for the KeyEvent throws, so the usage
     * line is printed.
     */
    private static final Map<String, Integer> KEYS = Map.of("UP", GLFW.GLFW_KEY_UP, "DOWN", GLFW.GLFW_KEY_DOWN,
            "HOME", GLFW.GLFW_KEY_HOME, "END", GLFW.GLFW_KEY_END, "ESCAPE", GLFW.GLFW_KEY_ESCAPE);
    /**
     * Carries nothing; the same empty source is passed to every command run.
     */
    private static final ClientCommandSourceStack SOURCE = new ClientCommandSourceStack() {
    };

    private final Minecraft minecraft = new Minecraft();
    /**
     * Filled once in play by the mod's command listeners; each line starting with "/" is run
     * against it.
     */
    private final CommandDispatcher<ClientCommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static void main(String[] args) throws IOException {
        // The first argument is the game folder, "run" under the working directory by default; it
        // is set before the mod classes are constructed so they see it.
        Platform.setGameFolder(Path.of(args.length > 0 ? args[0] : "run"));
        new DeathLogPlus();
        new DeathLogPlusClient();
        new DeathLogPlusExample().play(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    private void play(BufferedReader input) throws IOException {
        // Fires the registration event so the listeners added by the mod classes put their
        // commands into this dispatcher; it has to come after their construction in main.
        ClientCommandRegistrationEvent.EVENT.invoker().register(dispatcher, null);
        // The player exists before the first line is read, since most verbs act on
        // minecraft.player.
        minecraft.player = new LocalPlayer(level("minecraft:overworld"));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            try {
                handle(line.trim());
            } catch (CommandSyntaxException | IllegalStateException exception) {
                System.out.println(exception.getMessage());
            } catch (RuntimeException exception) {
                System.out.println(USAGE);
                continue;
            }
            // One tick after each line, and the mod sees a change only here: "die" sets health 0,
            // then this tick is where the death is seen.
            ClientTickEvent.CLIENT_POST.invoker().tick(minecraft);
        }
    }

    private void handle(String line) throws CommandSyntaxException {
        // The line is already trimmed, so words[0] is the verb and never an empty string.
        String[] words = line.split("\\s+");
        LocalPlayer player = minecraft.player;
        switch (words[0]) {
            case "world" -> {
                // rest keeps the spaces inside the name, so "world My World" names the world "My
                // World".
                String name = rest(line, 1);
                minecraft.setCurrentServer(null);
                minecraft.setSingleplayerServer(new IntegratedServer(() -> name));
            }
            case "server" -> {
                minecraft.setSingleplayerServer(null);
                // ServerData takes the name first and the address second; "server play.example.net
                // My Server" gives the name "My Server", and without a name it is "".
                minecraft.setCurrentServer(new ServerData(words.length > 2 ? rest(line, 2) : "", words[1]));
            }
            case "offline" -> {
                minecraft.setSingleplayerServer(null);
                minecraft.setCurrentServer(null);
            }
            // The raw slot is the group's start plus the index, e.g. "give main 4
            // minecraft:cobblestone 32" fills slot 9 + 4 = 13; the count defaults to 1.
            case "give" -> player.getInventory().setItem(SLOT_STARTS.get(words[1]) + Integer.parseInt(words[2]),
                    new ItemStack(item(words[3]), words.length > 4 ? Integer.parseInt(words[4]) : 1));
            case "die" -> {
                player.setLevel(level(words[1]));
                player.setPos(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                player.experienceLevel = Integer.parseInt(words[5]);
                player.totalExperience = Integer.parseInt(words[6]);
                // Everything after the sixth word is the death message, spaces included.
                player.getCombatTracker().setDeathMessage(Component.literal(rest(line, 7)));
                // Health goes to 0 only after the place, experience and message are set, so the
                // tick after this line sees a complete death.
                player.setHealth(0.0F);
                // The items drop where the player died
                player.getInventory().clearContent();
            }
            case "respawn" -> {
                player.setHealth(20.0F);
                player.getInventory().clearContent();
            }
            // The mod registers one key, the Death Log key
            case "key" -> KeyMappingRegistry.getMappings().forEach(mapping -> KeyMapping.click(mapping.getDefaultKey()));
            // Left button, not a double click; screen() fails with a message when nothing is open.
            case "click" -> screen().mouseClicked(new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0), false);
            // Only a vertical scroll is sent, with the horizontal amount 0.
            case "scroll" -> screen().mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
            case "press" -> screen().keyPressed(new KeyEvent(KEYS.get(words[1]), 0, 0));
            // The mouse position counts only when both numbers are given; otherwise -1, -1 puts it
            // outside the window.
            case "screenshot" -> screenshot(Path.of(words[1]),
                    words.length > 3 ? Integer.parseInt(words[2]) : -1, words.length > 3 ? Integer.parseInt(words[3]) : -1);
            case "clipboard" -> System.out.println("clipboard: " + minecraft.keyboardHandler.getClipboard());
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException(line);
                }
                // The chat screen is open while a command is typed and run
                minecraft.setScreen(new ChatScreen(""));
                try {
                    // substring(1) drops the slash; the finally step closes the chat screen
                    // whether the command succeeds or throws.
                    dispatcher.execute(line.substring(1), SOURCE);
                } finally {
                    minecraft.setScreen(null);
                }
            }
        }
    }

    /**
     * toAbsolutePath is needed because a bare name such as "shot.png" has no parent, and
     * createDirectories would get null. A failed write becomes an IllegalStateException, so play
     * prints the message and keeps ticking.
     */
    private void screenshot(Path file, int mouseX, int mouseY) {
        var window = minecraft.getWindow();
        var image = new BufferedImage(window.getWidth(), window.getHeight(), BufferedImage.TYPE_INT_RGB);
        var graphics = new GuiGraphics(image, window.getGuiScale());
        screen().render(graphics, mouseX, mouseY, 0.0F);
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
            ImageIO.write(image, "png", file.toFile());
        } catch (IOException exception) {
            throw new IllegalStateException("Could not write " + file + ": " + exception.getMessage());
        }
        // Lists the texts the render drew, joined by " | ", so a run can be checked without
        // looking at the image.
        System.out.println("screenshot " + file + ": " + String.join(" | ", graphics.getDrawnText()));
    }

    private Screen screen() {
        if (minecraft.screen == null) {
            throw new IllegalStateException("No screen is open");
        }
        return minecraft.screen;
    }

    /**
     * The split limit keeps the tail as one piece: rest("world My World", 1) splits into "world"
     * and "My World". With too few words the index is out of range and the usage line is printed.
     */
    private static String rest(String line, int words) {
        return line.split("\\s+", words + 1)[words];
    }

    private static Level level(String dimension) {
        // tryParse gives null for an id that does not parse, and requireNonNull turns that into an
        // exception that prints the usage.
        return new Level(new ResourceKey<>(Objects.requireNonNull(Identifier.tryParse(dimension))));
    }

    private static Item item(String id) {
        // An unknown item id makes orElseThrow throw, so the usage line is printed.
        return BuiltInRegistries.ITEM.getOptional(Objects.requireNonNull(Identifier.tryParse(id))).orElseThrow();
    }
}
