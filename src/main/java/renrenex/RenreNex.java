/*
 * Sets up the mod on startup: registers each built-in temperature and humidity mode under a string
 * id, loads the JSON config into the shared static CONFIG, and records the running server once it
 * starts. The config file lives in the loader's config directory and is created from ModConfig
 * defaults when absent; when present, keys missing from it are filled from defaults and the file
 * is rewritten. Other code reads CONFIG, SERVER and LOGGER through these static fields.
 */
package renrenex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenreNex implements ModInitializer {
    public static final String MOD_ID = "natural-temperature";

    /**
     * Null until the SERVER_STARTED callback registered in onInitialize runs.
     */
    public static MinecraftServer SERVER;
    public static ModConfig CONFIG;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), MOD_ID + ".json");

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        TemperatureModeRegistry.register("default", TemperatureCalculator::calculateDefault);
        TemperatureModeRegistry.register("simplified", TemperatureCalculator::calculateSimplified);
        TemperatureModeRegistry.register("linear", TemperatureCalculator::calculateLinear);
        TemperatureModeRegistry.register("circular", TemperatureCalculator::calculateCircular);
        TemperatureModeRegistry.register("banded", TemperatureCalculator::calculateBanded);
        TemperatureModeRegistry.register("circular6", TemperatureCalculator::calculateCircular6);
        TemperatureModeRegistry.register("square6", TemperatureCalculator::calculateSquare6);

        HumidityModeRegistry.register("default", HumidityCalculator::calculateDefault);
        HumidityModeRegistry.register("simplified", HumidityCalculator::calculateSimplified);
        HumidityModeRegistry.register("linear", HumidityCalculator::calculateLinear);
        HumidityModeRegistry.register("circular", HumidityCalculator::calculateCircular);
        HumidityModeRegistry.register("banded", HumidityCalculator::calculateBanded);
        HumidityModeRegistry.register("circular6", HumidityCalculator::calculateCircular6);
        HumidityModeRegistry.register("square6", HumidityCalculator::calculateSquare6);
        //mode registration
        LOGGER.info("RenreNex Loaded");
        loadConfig();
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            SERVER = server;
        });

    }

    private void loadConfig() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                JsonObject userJson = GSON.fromJson(reader, JsonObject.class);
                // An empty file parses to null; treating it as an empty object lets the merge
                // below fill in every default and then save them.
                if (userJson == null) userJson = new JsonObject();

                boolean updated = mergeMissingFields(userJson);

                // Deserialised after merging so the object and the rewritten file agree; keys
                // unknown to ModConfig are ignored here and are not kept if the file is saved.
                CONFIG = GSON.fromJson(userJson, ModConfig.class);

                if (updated) {
                    LOGGER.info("[RenreNex] Config file updated with missing parameters, file saved.");
                    saveConfig();
                }
            } catch (IOException e) {
                // On a read failure the defaults are used, but the existing file is left as it is.
                e.printStackTrace();
                CONFIG = new ModConfig();
            }
        } else {
            CONFIG = new ModConfig();
            saveConfig();
        }
    }

    /**
     * Merges any missing fields from the default config into the user config.
     * Returns true if at least one field was added.
     */
    private boolean mergeMissingFields(JsonObject userJson) {
        // Defaults are serialised to JSON so the key set matches ModConfig's field names,
        // including the info_ text fields; only top-level keys absent from the user file are
        // added, and existing values are kept even if their type differs.
        ModConfig defaults = new ModConfig();
        JsonObject defaultJson = GSON.toJsonTree(defaults).getAsJsonObject();

        boolean changed = false;
        for (String key : defaultJson.keySet()) {
            if (!userJson.has(key)) {
                JsonElement defaultValue = defaultJson.get(key);
                userJson.add(key, defaultValue);
                LOGGER.info("[RenreNex] Added missing parameter in config file, added: {} = {}", key, defaultValue);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Writes whatever CONFIG holds over the whole file, so CONFIG must be set first; write errors
     * are only printed.
     */
    public static void saveConfig() {
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(CONFIG, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
