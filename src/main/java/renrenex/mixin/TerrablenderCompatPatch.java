/*
 * Routes biome lookups in dimensions other than the Overworld through Terrablender's positional
 * search, unless multidimensional bands are enabled. In the Overworld, or in any dimension while
 * that option is on, the method's normal body runs.
 */
package renrenex.mixin;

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
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import terrablender.worldgen.IExtendedParameterList;

/**
 * <br>Single-dimension compat patch for Terrablender
 * <br>
 * <br><u>Patches</u>
 * <li>MultiNoiseBiomeSource.getNoiseBiome(IIILClimate$Sampler;)
 */
@Mixin(value = MultiNoiseBiomeSource.class, priority = 10)
public abstract class TerrablenderCompatPatch {

    @Shadow
    public abstract Climate.ParameterList<Holder<Biome>> parameters();

    /**
     * Runs at the head of getNoiseBiome and cancels only when it sets a value. The dimension key
     * comes from the DimensionAwareBiomeSource interface on this source, and a null key also falls
     * through.
     */
    @Inject(method = "getNoiseBiome(IIILnet/minecraft/world/level/biome/Climate$Sampler;)Lnet/minecraft/core/Holder;", at = @At("HEAD"), cancellable = true)
    private void renrenex$getNoiseBiome(int x, int y, int z, Climate.Sampler sampler, CallbackInfoReturnable<Holder<Biome>> cir) {
        ResourceKey<Level> dimension = ((DimensionAwareBiomeSource) this).renrenex$getDimensionKey();
        boolean multiD = RenreNex.CONFIG.multidimensional_bands;
        // The point is sampled before the dimension test, so it is built even on calls that fall
        // through.
        Climate.TargetPoint point = MultiNoiseUtilHelper.VanillaSample(sampler, x, y, z);

        // Outside the Overworld, unless multi-dimensional bands are on,
        // look the biome up positionally through Terrablender's extended parameter list
        if (dimension != null && !dimension.equals(Level.OVERWORLD) && !multiD) {
            // The cast works only because Terrablender's parameter list implements
            // IExtendedParameterList; findValuePositional also receives the quart coordinates.
            cir.setReturnValue(((IExtendedParameterList<Holder<Biome>>)parameters()).findValuePositional(point, x, y, z));
        }
    }

}
