/*
 * Rewrites the value returned by class_4766.getBiome. Outside the overworld, with multidimensional
 * bands off, it discards that biome and picks one again from a vanilla noise point rebuilt from
 * the same sampler and coordinates.
 */
package renrenex.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import renrenex.DimensionAwareBiomeSource;
import renrenex.MultiNoiseUtilHelper;
import renrenex.RenreNex;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_4766;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_4766.class)
public abstract class NoiseSelectorMixin {

    @ModifyReturnValue(
            method = "getBiome",
            at = @At("RETURN")
    )
    private class_6880<class_1959> filterNonOverworldBiomes(
            class_6880<class_1959> original,
            int x, int y, int z,
            class_6544.class_6552 noise
    ) {
        // This cast works because MultiNoiseBiomeSourceMixin adds DimensionAwareBiomeSource to the
        // same target class.
        class_5321<class_1937> dimension = ((DimensionAwareBiomeSource) this).renrenex$getDimensionKey();
        boolean multiD = RenreNex.CONFIG.multidimensional_bands;

        // A null key means no region has set a dimension yet, so the original biome is kept.
        if (dimension == null || dimension.equals(class_1937.field_25179) || multiD) {
            return original;
        }

        // Outside the overworld, pick the biome from the vanilla noise sample instead
        class_6544.class_6553 point = MultiNoiseUtilHelper.VanillaSample(noise, x, y, z);
        // Cast through Object because the mixin is not a class_4766 at compile time; on this path
        // the original returned biome is ignored.
        return ((class_4766)(Object)this).method_38167(point);
    }
}
