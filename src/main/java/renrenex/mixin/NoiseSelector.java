/*
 * Changes the biome returned by each four-argument multi-noise lookup. When the source is tagged
 * with a dimension other than the overworld and the multidimensional_bands option is off, the
 * biome is picked again from a climate point that the helper builds from the sampler and
 * coordinates. In every other case the vanilla result is returned.
 */
package renrenex.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import renrenex.DimensionAwareBiomeSource;
import renrenex.MultiNoiseUtilHelper;
import renrenex.RenreNex;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(MultiNoiseBiomeSource.class)
public abstract class NoiseSelector {

    @ModifyReturnValue(
            method = "getNoiseBiome",
            at = @At("RETURN")
    )
    private Holder<Biome> filterNonOverworldBiomes(Holder<Biome> original, int x, int y, int z, Climate.Sampler noise) {
        ResourceKey<Level> dimension = ((DimensionAwareBiomeSource) this).renrenex$getDimensionKey();

        boolean multiD = RenreNex.CONFIG.multidimensional_bands;
        // A null key, meaning the source was never tagged, keeps the original biome, and so does
        // the overworld.
        if (dimension != null && !dimension.equals(Level.OVERWORLD) && !multiD) {

            Climate.TargetPoint point = MultiNoiseUtilHelper.VanillaSample(noise, x, y, z);
            return ((MultiNoiseBiomeSource) (Object) this).getNoiseBiome(point);

        }

        return original;
    }



}
