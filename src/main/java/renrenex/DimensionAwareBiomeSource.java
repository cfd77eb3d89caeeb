/*
 * Declares a pair of accessors for storing and reading a dimension key on a biome source.
 */
package renrenex;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public interface DimensionAwareBiomeSource {
    void renrenex$setDimensionKey(ResourceKey<Level> key);
    ResourceKey<Level> renrenex$getDimensionKey();
}
