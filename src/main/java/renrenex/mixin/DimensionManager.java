package renrenex.mixin;

import renrenex.DimensionAwareBiomeSource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds a per-instance dimension key to every multi-noise biome source; it is set when a level
 * using this source is created, and stays null for a source that no level uses.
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
