package renrenex.mixin;

import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.DensityFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the six noise fields of Climate.Sampler so the sample override can evaluate each
 * one at a block position.
 */
@Mixin(Climate.Sampler.class)
public interface DataAccessor {
    /**
     * Each string must match the Climate.Sampler field name exactly, or Mixin cannot apply the
     * accessor when the class loads.
     */
    @Accessor("temperature")
    DensityFunction getTemperature();

    @Accessor("humidity")
    DensityFunction getHumidity();

    @Accessor("continentalness")
    DensityFunction getContinentalness();

    @Accessor("erosion")
    DensityFunction getErosion();

    @Accessor("depth")
    DensityFunction getDepth();

    @Accessor("weirdness")
    DensityFunction getWeirdness();
}
