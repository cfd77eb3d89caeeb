/*
 * Runs the mod's main entrypoints through FabricLoaderImpl.invokeEntrypoints after deleting the
 * config file and, optionally, writing given text into it, then checks both RenreNex.CONFIG and
 * the JSON left on disk. Calling invokeEntrypoints directly lets each test run initialization
 * again, whereas startGame runs main only once per JVM. Covers a first start, a file with some
 * keys, an empty file and an explicit save.
 */
package renrenex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.junit.jupiter.api.Test;

class ConfigFileTest {

    /** As the loader runs the main entrypoint, with whatever config file is there. */
    private static void initialize(String configFile) throws Exception {
        TestHost.deleteConfig();
        // null means no file at all, as on a first start, whereas "" writes an empty file.
        if (configFile != null) {
            // The config directory may not exist yet in a fresh run directory.
            Files.createDirectories(TestHost.CONFIG_FILE.getParent());
            Files.writeString(TestHost.CONFIG_FILE, configFile);
        }
        FabricLoaderImpl.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
    }

    private static JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(TestHost.CONFIG_FILE)).getAsJsonObject();
    }

    @Test
    void aFirstStartWritesTheDefaultsAndRegistersTheModes() throws Exception {
        initialize(null);
        JsonObject file = saved();
        // Defaults expected on disk: equatorial_distance 50000, generation_mode 0 and
        // show_gui_button true. All seven built-in ids must also be in both registries.
        assertEquals(50000.0, file.get("equatorial_distance").getAsDouble());
        assertEquals(0, file.get("generation_mode").getAsInt());
        assertTrue(file.get("show_gui_button").getAsBoolean());
        for (String id : new String[] {"default", "simplified", "linear", "circular", "banded", "circular6", "square6"}) {
            assertTrue(TemperatureModeRegistry.isRegistered(id), id);
            assertTrue(HumidityModeRegistry.isRegistered(id), id);
        }
    }

    @Test
    void missingKeysAreAddedAndTheUsersValuesKept() throws Exception {
        // Only two keys are given. The rewritten file must keep them and fill in every other key
        // with its default, for example wave_magnification 2.0 and custom_mode_id_5 "default".
        initialize("{\"generation_mode\": 2, \"equatorial_distance\": 1000.0}");
        assertEquals(2, RenreNex.CONFIG.generation_mode);
        assertEquals(1000.0, RenreNex.CONFIG.equatorial_distance);
        JsonObject file = saved();
        assertEquals(2, file.get("generation_mode").getAsInt());
        assertEquals(2.0, file.get("wave_magnification").getAsDouble());
        assertEquals("default", file.get("custom_mode_id_5").getAsString());
    }

    @Test
    void anEmptyFileLoadsAsDefaults() throws Exception {
        // An empty file must load as the defaults and be written back with them, rather than
        // leaving fields unset.
        initialize("");
        assertEquals(50000.0, RenreNex.CONFIG.equatorial_distance);
        assertEquals(100.0, RenreNex.CONFIG.natural_temperature_influence);
        assertEquals(50000.0, saved().get("equatorial_distance").getAsDouble());
    }

    @Test
    void saveConfigWritesAChangedValue() throws Exception {
        initialize(null);
        // Changed only in memory; the file shows 250 only after saveConfig writes it.
        RenreNex.CONFIG.humidity_offset = 250.0;
        RenreNex.saveConfig();
        assertEquals(250.0, saved().get("humidity_offset").getAsDouble());
    }
}
