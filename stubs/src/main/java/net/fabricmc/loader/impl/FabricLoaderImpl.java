// Stand-in for Fabric Loader's mod discovery and entrypoints (not served by any registry here): every
// fabric.mod.json on the class path is a mod; the game calls startGame once it starts.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoaderImpl {
    private static List<JsonObject> mods;
    private static boolean mainDone, clientDone;

    public static synchronized List<JsonObject> mods() {
        if (mods == null) {
            List<JsonObject> found = new ArrayList<>();
            try {
                Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
                while (urls.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        found.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            mods = Collections.unmodifiableList(found);
        }
        return mods;
    }

    /** The mixin configs that the mods' fabric.mod.json files name. */
    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) configs.add(config.getAsString());
            }
        }
        return configs;
    }

    /** Called by the game as it starts: every main entrypoint, then client on the client, once each per JVM. */
    public static synchronized void startGame(boolean client) {
        if (!mainDone) {
            mainDone = true;
            invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        }
        if (client && !clientDone) {
            clientDone = true;
            invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        }
    }

    public static <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> call) {
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                try {
                    // Builds a new instance on every call, so invoking the same key twice gives
                    // fresh objects; Fabric Loader creates each entrypoint once and reuses it.
                    call.accept(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    // Stops at the first entrypoint that cannot be created; Fabric Loader runs the
                    // rest and reports the failures together.
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
    }
}
