/*
 * Builds a tabbed client screen for editing the climate-generation settings held in
 * RenreNex.CONFIG. init registers a row of tab buttons, then the rows for the selected tab, then a
 * Done button. Picking a tab stores its index and calls rebuildWidgets, which clears every widget
 * and runs init again, so each tab's rows are rebuilt from the current config. Each row is laid
 * out in three columns: a label, then an edit box or a toggle button, then a gray hint naming the
 * modes it affects. Text edits go through a parse helper before the value is stored and saved.
 */
package renrenex.client.gui;

import java.util.function.Consumer;

import renrenex.RenreNex;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Config screen with one tab per settings group. Every edit is written straight into
 * RenreNex.CONFIG and saved at once, so there is no cancel; Done and close only go back
 * to the previous screen.
 */
public class RenreNexConfigScreen extends Screen {

    /**
     * Screen restored by onClose. It is kept from the constructor so that Done and Escape both
     * return to the caller.
     */
    private final Screen lastScreen;
    /**
     * Index into TAB_NAMES. It is a field rather than a local so the chosen tab survives
     * rebuildWidgets. Values outside 0..5 leave the content area empty, because the switch has no
     * default.
     */
    private int currentTab = 0;
    /**
     * The order must match the case numbers in addWidgetsForCurrentTab, and the array length sets
     * the width of each tab.
     */
    private static final String[] TAB_NAMES = {"General", "Temperature", "Humidity", "Bands", "Underground", "Custom Modes"};
    private static final int LABEL_X = 10;
    private static final int FIELD_X = 200;
    /**
     * Rows start below the 20-px tab strip that sits at y=5. A row's top is START_Y + row *
     * ROW_HEIGHT, so row 7, the last Temperature and Humidity row, lands at 35 + 7 * 22 = 189.
     */
    private static final int START_Y = 35;
    private static final int ROW_HEIGHT = 22;
    private static final int FIELD_WIDTH = 150;
    private static final int FIELD_HEIGHT = 20;

    public RenreNexConfigScreen(Screen lastScreen) {
        super(Component.literal("Natural Temperature Config"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        super.init();
        // Registration order is also drawing and focus order, so the tabs come first, then the
        // tab's fields, then Done.
        addTabs();
        addWidgetsForCurrentTab();
        // Centred 150-px button 28 px above the bottom edge. It shares onClose with the Escape
        // key.
        addRenderableWidget(Button.builder(Component.literal("Done"), btn -> onClose())
                .bounds(width / 2 - 75, height - 28, 150, 20).build());
    }

    private void addTabs() {
        // Splits the width minus a 5-px margin on each side. For example, a width of 430 gives
        // (430 - 10) / 6 = 70, so tabs start at x = 5, 75, 145, and so on. Each tab is 68 px wide
        // with a 2-px gap, and any remainder from the integer division stays empty at the right.
        int tabWidth = (width - 10) / TAB_NAMES.length;
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // The lambda needs an effectively final copy, because the loop variable i changes.
            final int tabIndex = i;
            int x = 5 + i * tabWidth;
            addRenderableWidget(Button.builder(Component.literal(TAB_NAMES[i]), btn -> {
                currentTab = tabIndex;
                // Discards all widgets and reruns init. Edit boxes are refilled from CONFIG, so
                // text that never parsed, such as a lone "-", reverts to the last stored value.
                rebuildWidgets();
            }).bounds(x, 5, tabWidth - 2, 20).build());
        }
    }

    private void addWidgetsForCurrentTab() {
        switch (currentTab) {
            case 0 -> addGeneralTab();
            case 1 -> addTemperatureTab();
            case 2 -> addHumidityTab();
            case 3 -> addBandsTab();
            case 4 -> addUndergroundTab();
            case 5 -> addCustomModesTab();
        }
    }

    private void addGeneralTab() {
        // Parsed as an int and stored as is. The numbers in the tooltip are not checked here, so
        // any integer, such as 101 for the custom modes, is accepted.
        addEditBox("Generation Mode", String.valueOf(RenreNex.CONFIG.generation_mode), 0,
                "0: Default, 1: Simplified, 2: Linear, 3: Custom Circular, 4: Circular, 5: Custom Banded, 6: Banded, 7: Custom Circular 6, 8: Circular 6, 9: Custom Square , 10: Square. You can see examples on the official internet page", "",
                val -> parseIntSafe(val, v -> { RenreNex.CONFIG.generation_mode = v; RenreNex.saveConfig(); }));
        // Double.parseDouble accepts exponent forms and trims surrounding whitespace, so "5e4" and
        // " 50000 " both store 50000.0.
        addEditBox("Equatorial Distance", String.valueOf(RenreNex.CONFIG.equatorial_distance), 1,
                "Distance in blocks between spawn and equator. Earth-like: 10000000, Default: 50000, Small: 10000, Frostpunk: 0", "All modes",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.equatorial_distance = v; RenreNex.saveConfig(); }));
        addEditBox("Equator Offset", String.valueOf(RenreNex.CONFIG.equator_offset), 2,
                "Moves the equator north (positive) or south (negative). Set equal to equatorial_distance to place the equator at 0,0", "Modes 0,1,2,5,6",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.equator_offset = v; RenreNex.saveConfig(); }));
        addEditBox("Wave Magnification", String.valueOf(RenreNex.CONFIG.wave_magnification), 3,
                "Multiplier for the wave scale of the transition between climatic bands. Higher values = larger, more spread out waves", "All modes",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.wave_magnification = v; RenreNex.saveConfig(); }));
        // Booleans use a toggle button instead of text, so there is nothing to parse.
        addBooleanButton("Looping World", RenreNex.CONFIG.looping_world, 4,
                "If true, the biome distribution pattern loops after the polar regions until the world border", "Modes 0,1,5,6",
                v -> { RenreNex.CONFIG.looping_world = v; RenreNex.saveConfig(); });
        addBooleanButton("Multidimensional Bands", RenreNex.CONFIG.multidimensional_bands, 5,
                "If true, banded world generation is applied to other dimensions as well", "All modes",
                v -> { RenreNex.CONFIG.multidimensional_bands = v; RenreNex.saveConfig(); });
        addEditBox("Natural Temperature Influence %", String.valueOf(RenreNex.CONFIG.natural_temperature_influence), 6,
                "How much natural temperature influences the generation of the world in percentage. Works best in mode 5 if you are willing to adjust the values a little. I suggest not lowering it below 80%", "All modes",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.natural_temperature_influence = v; RenreNex.saveConfig(); }));
    }

    private void addTemperatureTab() {
        // This tab fills rows 0 to 7, the most of any tab, and its last row ends at y = 189 + 20 =
        // 209.
        addEditBox("Global Temp Modifier %", String.valueOf(RenreNex.CONFIG.global_temperature_modifier_percentage), 0,
                "Heats or cools the entire planet. Range: -100 to 100. Positive = warmer, negative = colder", "Modes 0,1,2,5,6",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.global_temperature_modifier_percentage = v; RenreNex.saveConfig(); }));
        addEditBox("Global Temp Mitigation %", String.valueOf(RenreNex.CONFIG.global_temperature_mitigation_percentage), 1,
                "Reduces extreme climates. Range: 0 to 100. Higher values make the world more uniformly temperate", "Modes 0,1,2,5,6",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.global_temperature_mitigation_percentage = v; RenreNex.saveConfig(); }));
        addEditBox("Temperature Zone 1", String.valueOf(RenreNex.CONFIG.temperature_zone_1), 2,
                "Temperature for zone 1 (equator in banded/center in circular mode). Range: -1.0 to 1.0. 8.0 = randomized", "Modes 3, 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.temperature_zone_1 = v; RenreNex.saveConfig(); }));
        addEditBox("Temperature Zone 2", String.valueOf(RenreNex.CONFIG.temperature_zone_2), 3,
                "Temperature for zone 2 (desert in banded, ring 2 in circular). Range: -1.0 to 1.0. 8.0 = randomized", "Modes 3, 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.temperature_zone_2 = v; RenreNex.saveConfig(); }));
        addEditBox("Temperature Zone 3", String.valueOf(RenreNex.CONFIG.temperature_zone_3), 4,
                "Temperature for zone 3 (savanna in banded, ring 3 in circular). Range: -1.0 to 1.0. 8.0 = randomized", "Modes 3, 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.temperature_zone_3 = v; RenreNex.saveConfig(); }));
        addEditBox("Temperature Zone 4", String.valueOf(RenreNex.CONFIG.temperature_zone_4), 5,
                "Temperature for zone 4 (temperate in banded, outer ring in circular). Range: -1.0 to 1.0. 8.0 = randomized", "Modes 3, 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.temperature_zone_4 = v; RenreNex.saveConfig(); }));
        addEditBox("Temperature Zone 5", String.valueOf(RenreNex.CONFIG.temperature_zone_5), 6,
                "Temperature for zone 5 (cold in banded mode). Range: -1.0 to 1.0. 8.0 = randomized", "Modes 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.temperature_zone_5 = v; RenreNex.saveConfig(); }));
        addEditBox("Temperature Zone 6", String.valueOf(RenreNex.CONFIG.temperature_zone_6), 7,
                "Temperature for zone 6 (pole in banded mode). Range: -1.0 to 1.0. 8.0 = randomized", "Modes 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.temperature_zone_6 = v; RenreNex.saveConfig(); }));
    }

    private void addHumidityTab() {
        // Same three-column row as the edit boxes. Only the middle widget differs.
        addBooleanButton("Enable Humidity Bands", RenreNex.CONFIG.enable_humidity_bands, 0,
                "Enables humidity distribution in bands perpendicular to temperature bands. In modes 3 and 5 this will overwrite the custom humidity settings", "All modes except 0",
                v -> { RenreNex.CONFIG.enable_humidity_bands = v; RenreNex.saveConfig(); });
        addEditBox("Humidity Bands Width", String.valueOf(RenreNex.CONFIG.humidity_bands_width), 1,
                "Quarter of the distance between two zones of maximum humidity. Larger = wider humid bands", "All modes except 0",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.humidity_bands_width = v; RenreNex.saveConfig(); }));
        addEditBox("Humidity Zone 1", String.valueOf(RenreNex.CONFIG.humidity_zone_1), 2,
                "Humidity for zone 1 (equator in banded/center in circular mode). Range: -1.0 to 1.0. 8.0 = randomized", "Modes 3, 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.humidity_zone_1 = v; RenreNex.saveConfig(); }));
        addEditBox("Humidity Zone 2", String.valueOf(RenreNex.CONFIG.humidity_zone_2), 3,
                "Humidity for zone 2 (desert in banded, ring 2 in circular). Range: -1.0 to 1.0. 8.0 = randomized", "Modes 3, 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.humidity_zone_2 = v; RenreNex.saveConfig(); }));
        addEditBox("Humidity Zone 3", String.valueOf(RenreNex.CONFIG.humidity_zone_3), 4,
                "Humidity for zone 3 (savanna in banded, ring 3 in circular). Range: -1.0 to 1.0. 8.0 = randomized", "Modes 3, 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.humidity_zone_3 = v; RenreNex.saveConfig(); }));
        addEditBox("Humidity Zone 4", String.valueOf(RenreNex.CONFIG.humidity_zone_4), 5,
                "Humidity for zone 4 (temperate in banded, outer ring in circular). Range: -1.0 to 1.0. 8.0 = randomized", "Modes 3, 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.humidity_zone_4 = v; RenreNex.saveConfig(); }));
        addEditBox("Humidity Zone 5", String.valueOf(RenreNex.CONFIG.humidity_zone_5), 6,
                "Humidity for zone 5 (cold in banded mode). Range: -1.0 to 1.0. 8.0 = randomized", "Mode 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.humidity_zone_5 = v; RenreNex.saveConfig(); }));
        addEditBox("Humidity Zone 6", String.valueOf(RenreNex.CONFIG.humidity_zone_6), 7,
                "Humidity for zone 6 (pole in banded mode). Range: -1.0 to 1.0. 8.0 = randomized", "Mode 5, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.humidity_zone_6 = v; RenreNex.saveConfig(); }));
    }

    private void addBandsTab() {
        addBooleanButton("Extra Bands", RenreNex.CONFIG.extra_bands, 0,
                "Adds a wider transition band between desert and jungle in Default mode. Useful if modded biomes are not spawning", "Mode 0",
                v -> { RenreNex.CONFIG.extra_bands = v; RenreNex.saveConfig(); });
        // Coverage values are stored exactly as typed. Whatever the tooltip says about totals is
        // handled by the code that reads them, not here.
        addEditBox("Coverage Zone 1 %", String.valueOf(RenreNex.CONFIG.percentage_coverage_zone_1), 1,
                "Relative size of zone 1 (equator). Does not need to sum to 100 — values are normalized automatically", "Modes 3, 5, 6, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.percentage_coverage_zone_1 = v; RenreNex.saveConfig(); }));
        addEditBox("Coverage Zone 2 %", String.valueOf(RenreNex.CONFIG.percentage_coverage_zone_2), 2,
                "Relative size of zone 2 (desert)", "Modes 3, 5, 6, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.percentage_coverage_zone_2 = v; RenreNex.saveConfig(); }));
        addEditBox("Coverage Zone 3 %", String.valueOf(RenreNex.CONFIG.percentage_coverage_zone_3), 3,
                "Relative size of zone 3 (savanna)", "Modes 3, 5, 6, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.percentage_coverage_zone_3 = v; RenreNex.saveConfig(); }));
        addEditBox("Coverage Zone 4 %", String.valueOf(RenreNex.CONFIG.percentage_coverage_zone_4), 4,
                "Relative size of zone 4 (temperate)", "Modes 5, 6, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.percentage_coverage_zone_4 = v; RenreNex.saveConfig(); }));
        addEditBox("Coverage Zone 5 %", String.valueOf(RenreNex.CONFIG.percentage_coverage_zone_5), 5,
                "Relative size of zone 5 (cold)", "Modes 5, 6, 7, 9",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.percentage_coverage_zone_5 = v; RenreNex.saveConfig(); }));
        addEditBox("Coverage Zone 6 %", String.valueOf(RenreNex.CONFIG.percentage_coverage_zone_6), 6,
                "Relative size of zone 6 (pole)", "Modes 5, 6",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.percentage_coverage_zone_6 = v; RenreNex.saveConfig(); }));
    }

    private void addUndergroundTab() {
        addBooleanButton("Randomize Underground", RenreNex.CONFIG.randomize_underground, 0,
                "Ignores surface biome distribution underground. Useful for mods that add underground biomes like Terralith", "All modes",
                v -> { RenreNex.CONFIG.randomize_underground = v; RenreNex.saveConfig(); });
        // Parsed as a double, so a fractional level like "-32.5" is accepted.
        addEditBox("Randomize Below Y", String.valueOf(RenreNex.CONFIG.randomize_underground_below_y), 1,
                "Y level below which underground randomization applies", "All modes",
                val -> parseDoubleSafe(val, v -> { RenreNex.CONFIG.randomize_underground_below_y = v; RenreNex.saveConfig(); }));
        // Uses the int parser, so "1.0" is rejected and the previous value stays.
        addEditBox("Randomization Type (0/1/2)", String.valueOf(RenreNex.CONFIG.underground_randomization_type), 2,
                "0: fully random, 1: half random (similar to surface), 2: fully random including under jungles of mode 0", "All modes",
                val -> parseIntSafe(val, v -> { RenreNex.CONFIG.underground_randomization_type = v; RenreNex.saveConfig(); }));
    }

    private void addCustomModesTab() {
        // Custom mode IDs are stored as raw strings with no parsing, so each keystroke is saved,
        // including an empty box.
        addEditBox("Custom Mode ID 1 (101)", RenreNex.CONFIG.custom_mode_id_1, 0,
                "ID of the custom temperature/humidity mode to use when generation_mode = 101. Provided by addon mods", "Mode 101",
                val -> { RenreNex.CONFIG.custom_mode_id_1 = val; RenreNex.saveConfig(); });
        addEditBox("Custom Mode ID 2 (102)", RenreNex.CONFIG.custom_mode_id_2, 1,
                "ID of the custom temperature/humidity mode to use when generation_mode = 102. Provided by addon mods", "Mode 102",
                val -> { RenreNex.CONFIG.custom_mode_id_2 = val; RenreNex.saveConfig(); });
        addEditBox("Custom Mode ID 3 (103)", RenreNex.CONFIG.custom_mode_id_3, 2,
                "ID of the custom temperature/humidity mode to use when generation_mode = 103. Provided by addon mods", "Mode 103",
                val -> { RenreNex.CONFIG.custom_mode_id_3 = val; RenreNex.saveConfig(); });
        addEditBox("Custom Mode ID 4 (104)", RenreNex.CONFIG.custom_mode_id_4, 3,
                "ID of the custom temperature/humidity mode to use when generation_mode = 104. Provided by addon mods", "Mode 104",
                val -> { RenreNex.CONFIG.custom_mode_id_4 = val; RenreNex.saveConfig(); });
        addEditBox("Custom Mode ID 5 (105)", RenreNex.CONFIG.custom_mode_id_5, 4,
                "ID of the custom temperature/humidity mode to use when generation_mode = 105. Provided by addon mods", "Mode 105",
                val -> { RenreNex.CONFIG.custom_mode_id_5 = val; RenreNex.saveConfig(); });
    }

    /**
     * Builds one text row. The label is shifted 4 px down to line up with the 20-px box, and its
     * width is FIELD_X - LABEL_X - 5 = 185 px, which leaves a gap before the box. The tooltip is
     * set on both the label and the box, so hovering either one shows it.
     */
    private void addEditBox(String label, String currentValue, int row, String tooltip, String modeHint, Consumer<String> onChanged) {
        int y = START_Y + row * ROW_HEIGHT;
        StringWidget labelWidget = new StringWidget(LABEL_X, y + 4, FIELD_X - LABEL_X - 5, FIELD_HEIGHT, Component.literal(label), font);
        labelWidget.setTooltip(Tooltip.create(Component.literal(tooltip)));
        addRenderableWidget(labelWidget);
        EditBox box = new EditBox(font, FIELD_X, y, FIELD_WIDTH, FIELD_HEIGHT, Component.literal(label));
        // The value is set before the responder is attached. EditBox calls its responder on
        // setValue, so the reverse order would save the config once per row on every rebuild.
        box.setValue(currentValue);
        // The responder fires on every text change. For example, typing "1.5" saves 1.0 after "1",
        // 1.0 again after "1." and 1.5 at the end. Typing "-" alone fails to parse and changes
        // nothing.
        box.setResponder(onChanged);
        box.setTooltip(Tooltip.create(Component.literal(tooltip)));
        addRenderableWidget(box);
        // Mode hint on the right side
        int modeHintX = FIELD_X + FIELD_WIDTH + 5;
        // The hint width is what remains of the screen minus a 10-px margin. With a width of 430
        // that is 430 - 200 - 150 - 10 = 70 px, so long hints are cut by the StringWidget.
        addRenderableWidget(new StringWidget(modeHintX, y + 4, width - FIELD_X - FIELD_WIDTH - 10, FIELD_HEIGHT,
                Component.literal(modeHint).withStyle(ChatFormatting.GRAY), font));
    }

    /**
     * Same layout as addEditBox, with a button showing "true" or "false" in place of the text
     * field.
     */
    private void addBooleanButton(String label, boolean currentValue, int row, String tooltip, String modeHint, Consumer<Boolean> onChanged) {
        int y = START_Y + row * ROW_HEIGHT;
        // A one-element array, because a captured local must be effectively final. The array lets
        // each click flip the state that the next click reads.
        boolean[] state = {currentValue};
        StringWidget labelWidget = new StringWidget(LABEL_X, y + 4, FIELD_X - LABEL_X - 5, FIELD_HEIGHT, Component.literal(label), font);
        labelWidget.setTooltip(Tooltip.create(Component.literal(tooltip)));
        addRenderableWidget(labelWidget);
        // The initial caption comes from currentValue. After that the button tracks its own state
        // and does not reread CONFIG until the next rebuild.
        Button btn = Button.builder(Component.literal(currentValue ? "true" : "false"), b -> {
            // Flip the state, update the caption, then report the new value. The consumer sees the
            // same value the button now shows.
            state[0] = !state[0];
            b.setMessage(Component.literal(state[0] ? "true" : "false"));
            onChanged.accept(state[0]);
        }).bounds(FIELD_X, y, FIELD_WIDTH, FIELD_HEIGHT).build();
        btn.setTooltip(Tooltip.create(Component.literal(tooltip)));
        addRenderableWidget(btn);
        int modeHintX = FIELD_X + FIELD_WIDTH + 5;
        addRenderableWidget(new StringWidget(modeHintX, y + 4, width - FIELD_X - FIELD_WIDTH - 10, FIELD_HEIGHT,
                Component.literal(modeHint).withStyle(ChatFormatting.GRAY), font));
    }

    /**
     * On a NumberFormatException the consumer is never called, so the config field and the saved
     * file keep their previous value. No error is shown.
     */
    private void parseDoubleSafe(String val, Consumer<Double> consumer) {
        try { consumer.accept(Double.parseDouble(val)); } catch (NumberFormatException ignored) {}
    }

    /**
     * Unlike the double parser, Integer.parseInt does not trim, so "2 " or "2.0" is rejected and
     * leaves the value unchanged.
     */
    private void parseIntSafe(String val, Consumer<Integer> consumer) {
        try { consumer.accept(Integer.parseInt(val)); } catch (NumberFormatException ignored) {}
    }

    @Override
    public void onClose() {
        // Nothing is saved here, because every accepted edit was already saved when it was made.
        this.minecraft.setScreenAndShow(lastScreen);
    }
}
