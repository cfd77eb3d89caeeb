// Stand-in for Minecraft's NoiseBasedChunkGenerator (Minecraft is not served by any registry here).
package net.minecraft.world.level.levelgen;

import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    public NoiseBasedChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    /** The stand-in has no entities, so no mob is spawned. */
    @Override
    public void spawnOriginalMobs(WorldGenRegion region) {
    }
}
