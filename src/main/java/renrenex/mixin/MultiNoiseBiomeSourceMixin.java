/*
 * Adds a dimension-key slot to each class_4766 instance through DimensionAwareBiomeSource, so
 * other mixins can write and read it.
 */
package renrenex.mixin;

import renrenex.DimensionAwareBiomeSource;

import net.minecraft.class_1937;
import net.minecraft.class_4766;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_4766.class)
public abstract class MultiNoiseBiomeSourceMixin implements DimensionAwareBiomeSource {
    /**
     * Null until renrenex$setDimensionKey runs; the biome-choice mixins treat null as "keep the
     * normal result".
     */
    private class_5321<class_1937> renrenex$dimensionKey;

    @Override
    public void renrenex$setDimensionKey(class_5321<class_1937> key){
        this.renrenex$dimensionKey = key;
    }

    @Override
    public class_5321<class_1937> renrenex$getDimensionKey(){
        return this.renrenex$dimensionKey;
    }
}
