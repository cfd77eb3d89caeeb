/*
 * Drives the title screen's "NT" button and the config screen it opens, on a 427x240 client,
 * finding widgets by their message text through Screens.getWidgets. Each edit on the config screen
 * is expected to update RenreNex.CONFIG and write the config file straight away, with no separate
 * save step. Showing a screen initializes it again, so before each test the config is reset and
 * the title screen shown anew. The button is then added, or left out, according to the current
 * config.
 */
package renrenex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import renrenex.client.gui.RenreNexConfigScreen;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    private static Minecraft minecraft;
    private TitleScreen title;

    @BeforeAll
    static void start() throws Exception {
        TestHost.deleteConfig();
        minecraft = new Minecraft(427, 240);
    }

    @BeforeEach
    void showTitleScreen() {
        RenreNex.CONFIG = new ModConfig();
        title = new TitleScreen();
        minecraft.setScreenAndShow(title);
    }

    private static Optional<AbstractWidget> widget(Screen screen, String message) {
        // Returns the first widget whose message equals the text, or an empty Optional when there
        // is none.
        return Screens.getWidgets(screen).stream().filter(w -> w.getMessage().getString().equals(message)).findFirst();
    }

    private static void click(Screen screen, String message) {
        ((Button) widget(screen, message).orElseThrow()).onPress();
    }

    /** The edit box of the row with this label, emptied and typed into. */
    private static void type(Screen screen, String label, String text) {
        // A row's label and its edit box carry the same text, so filtering on EditBox picks the
        // box rather than the label.
        EditBox box = (EditBox) Screens.getWidgets(screen).stream()
                .filter(w -> w instanceof EditBox && w.getMessage().getString().equals(label)).findFirst().orElseThrow();
        // Emptying first makes the text replace the old value rather than append to it; the empty
        // value on its own must change nothing.
        box.setValue("");
        box.insertText(text);
    }

    /** The toggle button of the row with this label. */
    private static Button toggle(Screen screen, String label) {
        // A toggle sits 4 pixels above its label, so a label at y 104 means a button at y 100; the
        // first Button at that y is taken.
        int y = widget(screen, label).orElseThrow().getY() - 4;
        return (Button) Screens.getWidgets(screen).stream().filter(w -> w instanceof Button && w.getY() == y).findFirst().orElseThrow();
    }

    private static JsonObject savedConfig() throws Exception {
        return JsonParser.parseString(Files.readString(TestHost.CONFIG_FILE)).getAsJsonObject();
    }

    private Screen openConfig() {
        // Returns whatever screen the client shows after the click.
        click(title, "NT");
        return minecraft.screen;
    }

    @Test
    void ntButtonOpensTheConfigScreen() {
        AbstractWidget nt = widget(title, "NT").orElseThrow();
        // The button sits at x 20, 40 pixels above the bottom: 240 - 40 = 200.
        assertEquals(20, nt.getX());
        assertEquals(240 - 40, nt.getY());
        assertInstanceOf(RenreNexConfigScreen.class, openConfig());
    }

    @Test
    void typingAGenerationModeSavesIt() throws Exception {
        // Typing alone must both set the field and write it to the file.
        type(openConfig(), "Generation Mode", "7");
        assertEquals(7, RenreNex.CONFIG.generation_mode);
        assertEquals(7, savedConfig().get("generation_mode").getAsInt());
    }

    @Test
    void noButtonWhenTheConfigSaysSo() {
        RenreNex.CONFIG.show_gui_button = false;
        minecraft.setScreenAndShow(title);
        assertTrue(widget(title, "NT").isEmpty());
    }

    @Test
    void eachFrameKeepsTheButtonAboveTheBottom() {
        title.height = 300;
        minecraft.extractFrame();
        // After the height changes to 300, a single frame moves the button to 300 - 40 = 260. It
        // is placed again from the current height each frame, not only at initialization.
        assertEquals(260, widget(title, "NT").orElseThrow().getY());
    }

    @Test
    void aTabShowsItsOwnRows() {
        Screen config = openConfig();
        // General is the first tab shown, which is why Generation Mode is found right after
        // opening. Clicking Temperature swaps its rows in and General's rows out.
        for (String tab : new String[] {"General", "Temperature", "Humidity", "Bands", "Underground", "Custom Modes"}) {
            assertTrue(widget(config, tab).isPresent(), tab);
        }
        click(config, "Temperature");
        assertTrue(widget(config, "Temperature Zone 6").isPresent());
        assertTrue(widget(config, "Generation Mode").isEmpty());
    }

    @Test
    void aToggleFlipsItsFieldAndLabel() throws Exception {
        Button looping = toggle(openConfig(), "Looping World");
        // A toggle's label is its field's value as text, and one press flips the field, the label
        // and the saved file.
        assertEquals("false", looping.getMessage().getString());
        looping.onPress();
        assertEquals("true", looping.getMessage().getString());
        assertTrue(RenreNex.CONFIG.looping_world);
        assertTrue(savedConfig().get("looping_world").getAsBoolean());
    }

    @Test
    void textThatDoesNotParseChangesNothing() {
        Screen config = openConfig();
        // Text that is not a number, an empty box and a decimal typed into the integer mode all
        // leave the defaults, 50000 and 0.
        type(config, "Equatorial Distance", "abc");
        type(config, "Equatorial Distance", "");
        type(config, "Generation Mode", "1.5");
        assertEquals(50000.0, RenreNex.CONFIG.equatorial_distance);
        assertEquals(0, RenreNex.CONFIG.generation_mode);
    }

    @Test
    void aCustomModeIdIsStoredAsTyped() throws Exception {
        Screen config = openConfig();
        click(config, "Custom Modes");
        // The row label includes the mode number 101. The id is stored exactly as typed, and the
        // test does not require it to be registered.
        type(config, "Custom Mode ID 1 (101)", "mymod:rings");
        assertEquals("mymod:rings", RenreNex.CONFIG.custom_mode_id_1);
        assertEquals("mymod:rings", savedConfig().get("custom_mode_id_1").getAsString());
    }

    @Test
    void doneGoesBackToTheTitleScreenWithItsButton() {
        // Done must return to the same TitleScreen instance, and showing it again must add the NT
        // button back.
        click(openConfig(), "Done");
        assertSame(title, minecraft.screen);
        assertTrue(widget(title, "NT").isPresent());
    }
}
