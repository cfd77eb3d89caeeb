package renrenex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.QuartPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * Starts the stand-in game the way its Main does, in the test run directory; positions are in blocks.
 */
final class TestHost {
    /**
     * Relative to the working directory, like the config/ folder that FabricLoader.getConfigDir
     * resolves.
     */
    static final Path CONFIG_FILE = Path.of("config", "natural-temperature.json");

    /** A first start with no config file left by an earlier test class. */
    static void deleteConfig() throws IOException {
        Files.deleteIfExists(CONFIG_FILE);
    }

    static MinecraftServer startServer(long seed) {
        MinecraftServer server = new MinecraftServer(seed);
        server.start();
        return server;
    }

    static Climate.TargetPoint sample(Climate.Sampler sampler, int x, int y, int z) {
        // Converts blocks to quarts, so x = 800 becomes quart 200.
        return sampler.sample(QuartPos.fromBlock(x), QuartPos.fromBlock(y), QuartPos.fromBlock(z));
    }

    static float temperature(Climate.Sampler sampler, int x, int y, int z) {
        // The sampler stores quantized values, and unquantizeCoord turns them back into floats for
        // comparison.
        return Climate.unquantizeCoord(sample(sampler, x, y, z).temperature());
    }

    static float humidity(Climate.Sampler sampler, int x, int y, int z) {
        return Climate.unquantizeCoord(sample(sampler, x, y, z).humidity());
    }

    /** The climate noise's own temperature, which the mod blends with its bands. */
    static double vanillaTemperature(Climate.Sampler sampler, int x, int y, int z) {
        // Takes block coordinates as they are, with no quart conversion, unlike sample above.
        return sampler.temperature().compute(new DensityFunction.SinglePointContext(x, y, z));
    }
}
