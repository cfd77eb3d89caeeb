// Stand-in for Minecraft's ChunkGenerator (Minecraft is not served by any registry here).
package net.minecraft.world.level.chunk;

import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.biome.BiomeSource;

public abstract class ChunkGenerator {
    private final BiomeSource biomeSource;

    protected ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    public BiomeSource getBiomeSource() {
        return biomeSource;
    }

    public abstract void spawnOriginalMobs(WorldGenRegion region);
}
