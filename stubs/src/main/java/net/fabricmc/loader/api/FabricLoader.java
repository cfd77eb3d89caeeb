// Stand-in for Fabric Loader's FabricLoader (not served by any registry here): the members the mod calls.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The run directory's config/, created when missing. */
    public Path getConfigDir() {
        Path dir = Paths.get("config").toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean isModLoaded(String id) {
        // Matches ids only, while Fabric Loader also matches provides.
        return FabricLoaderImpl.mods().stream().anyMatch(mod -> id.equals(mod.get("id").getAsString()));
    }
}
