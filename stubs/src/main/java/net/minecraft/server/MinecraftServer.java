// Stand-in for Minecraft's MinecraftServer (Minecraft is not served by any registry here): starting it creates the overworld
// and the nether, each with climate noise seeded from the world seed, then fires SERVER_STARTED.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.WorldGenSettings;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.synth.PerlinNoise;

public class MinecraftServer {
    private final WorldGenSettings worldGenSettings;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer(long seed) {
        FabricLoaderImpl.startGame(false);
        this.worldGenSettings = new WorldGenSettings(new WorldOptions(seed));
    }

    public WorldGenSettings getWorldGenSettings() {
        return worldGenSettings;
    }

    public void start() {
        createLevels();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /**
     * Only the overworld and the nether are created, each with simple Perlin-based samplers in
     * place of the game's noise settings; the game also creates the end.
     */
    protected void createLevels() {
        RandomSource random = RandomSource.create(worldGenSettings.options().seed());
        Climate.Sampler overworld = new Climate.Sampler(noise(random, -10, 1.0, 0.5), noise(random, -9, 1.0, 0.5),
                noise(random, -9, 1.0, 0.5), noise(random, -9, 1.0), context -> (ServerLevel.SURFACE_Y - context.blockY()) / 128.0,
                noise(random, -8, 1.0));
        Climate.Sampler nether = new Climate.Sampler(noise(random, -7, 1.0), noise(random, -7, 1.0),
                context -> 0, context -> 0, context -> 0, context -> 0);
        levels.put(Level.OVERWORLD, new ServerLevel(Level.OVERWORLD, new NoiseBasedChunkGenerator(new MultiNoiseBiomeSource(
                biomes("snowy_plains", -0.75, 0.0, "taiga", -0.3, 0.2, "plains", 0.0, -0.3, "forest", 0.0, 0.5,
                        "savanna", 0.375, -0.5, "jungle", 0.375, 0.6, "desert", 0.8, 0.0))), overworld));
        levels.put(Level.NETHER, new ServerLevel(Level.NETHER, new NoiseBasedChunkGenerator(new MultiNoiseBiomeSource(
                biomes("nether_wastes", 0.0, 0.0, "soul_sand_valley", 0.0, -0.5, "crimson_forest", 0.4, 0.0,
                        "warped_forest", 0.0, 0.5, "basalt_deltas", -0.5, 0.0))), nether));
    }

    private static DensityFunction noise(RandomSource random, int firstOctave, double... amplitudes) {
        PerlinNoise noise = PerlinNoise.create(random, firstOctave, amplitudes);
        return context -> noise.getValue(context.blockX(), 0, context.blockZ());
    }

    /** Name, temperature, humidity, ...: each biome at that climate point, the other four parameters at 0. */
    private static Climate.ParameterList<Holder<Biome>> biomes(Object... points) {
        List<Map.Entry<Climate.TargetPoint, Holder<Biome>>> values = new ArrayList<>();
        for (int i = 0; i < points.length; i += 3) {
            // Each biome is a single climate point, not the ranges of all six parameters that the
            // game gives a biome, so the nearest point always wins.
            Climate.TargetPoint point = Climate.target(((Double) points[i + 1]).floatValue(), ((Double) points[i + 2]).floatValue(), 0, 0, 0, 0);
            values.add(Map.entry(point, Holder.direct(new Biome("minecraft:" + points[i]))));
        }
        return new Climate.ParameterList<>(values);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }
}
