package renrenex.mixin;

import renrenex.DimensionAwareBiomeSource;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.BiomeSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tags the biome source with the level's dimension as soon as the level is created, so the
 * biomes of its first chunks, looked up before any chunk reaches mob spawning, are filtered too.
 */
@Mixin(ServerLevel.class)
public abstract class LevelContextGiver {

    /**
     * Injected at RETURN so the chunk source that the constructor sets up already exists.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onCreateLevel(CallbackInfo ci) {
        // The double cast is needed because the mixin class is not a ServerLevel subtype at
        // compile time.
        ServerLevel level = (ServerLevel) (Object) this;
        BiomeSource biomeSource = level.getChunkSource().getGenerator().getBiomeSource();
        // Biome sources without the DimensionAwareBiomeSource mixin stay untagged.
        if (biomeSource instanceof DimensionAwareBiomeSource accessor) {
            accessor.renrenex$setDimensionKey(level.dimension());
        }
    }
}
