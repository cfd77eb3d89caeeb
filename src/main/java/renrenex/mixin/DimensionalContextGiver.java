/*
 * Tags the biome source of a noise-based generator with the dimension of the level whose chunk it
 * is populating, so the biome lookup in NoiseSelector can tell which dimension it serves. The key
 * is written at the head of spawnOriginalMobs, so until that method first runs for a source, its
 * key stays null.
 */
package renrenex.mixin;

import renrenex.DimensionAwareBiomeSource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NoiseBasedChunkGenerator.class)
public abstract class DimensionalContextGiver {

    @Inject(method = "spawnOriginalMobs", at = @At("HEAD"))
    private void onPopulateEntities(WorldGenRegion region, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a ChunkGenerator at
        // compile time.
        BiomeSource biomeSource = ((ChunkGenerator)(Object)this).getBiomeSource();
        // Only sources carrying the added key field are tagged; any other source is left as is.
        if (biomeSource instanceof DimensionAwareBiomeSource accessor) {
            ResourceKey<Level> worldKey = region.getLevel().dimension();

            accessor.renrenex$setDimensionKey(worldKey);

        }
    }
}
