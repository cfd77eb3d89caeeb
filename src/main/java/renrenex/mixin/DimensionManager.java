package renrenex.mixin;

import renrenex.DimensionAwareBiomeSource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds a per-instance dimension key to every multi-noise biome source; it stays null until a chunk
 * generator using this source reaches mob spawning.
 */
@Mixin(MultiNoiseBiomeSource.class)
public abstract class DimensionManager implements DimensionAwareBiomeSource {

    private ResourceKey<Level> renrenex$dimensionKey;

    @Override
    public void renrenex$setDimensionKey(ResourceKey<Level> key) {
        this.renrenex$dimensionKey = key;
    }

    @Override
    public ResourceKey<Level> renrenex$getDimensionKey() {
        return this.renrenex$dimensionKey;
    }
}
