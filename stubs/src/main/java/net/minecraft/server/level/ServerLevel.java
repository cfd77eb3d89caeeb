// Stand-in for Minecraft's ServerLevel (Minecraft is not served by any registry here): a dimension with its climate
// sampler and its chunk source, which holds the generator.
package net.minecraft.server.level;

import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

public class ServerLevel extends Level {
    public static final int SURFACE_Y = 64;

    private final ServerChunkCache chunkSource;
    private final Climate.Sampler sampler;

    public ServerLevel(ResourceKey<Level> dimension, NoiseBasedChunkGenerator generator, Climate.Sampler sampler) {
        super(dimension);
        this.chunkSource = new ServerChunkCache(generator);
        this.sampler = sampler;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public Climate.Sampler sampler() {
        return sampler;
    }

    /** As the game does: the chunk's biomes (one a quart column at the surface), then its original mobs. */
    public Holder<Biome>[] generateChunk(int chunkX, int chunkZ) {
        @SuppressWarnings("unchecked")
        Holder<Biome>[] biomes = new Holder[16];
        // Only one surface layer of 4x4 quart columns; the game stores biomes for every quart of
        // height as well.
        for (int i = 0; i < 16; i++) {
            biomes[i] = getNoiseBiome(chunkX * 4 + i % 4, QuartPos.fromBlock(SURFACE_Y), chunkZ * 4 + i / 4);
        }
        chunkSource.getGenerator().spawnOriginalMobs(new WorldGenRegion(this));
        return biomes;
    }

    /** Takes quart coordinates. */
    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        return chunkSource.getGenerator().getBiomeSource().getNoiseBiome(x, y, z, sampler);
    }
}
