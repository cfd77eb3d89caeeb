/*
 * Runs at the head of the same getBiome that NoiseSelectorMixin targets. Outside the overworld,
 * with multidimensional bands off, it answers through IExtendedParameterList.findValuePositional
 * over the source's parameter list, using a vanilla noise point. It then sets the return value, so
 * the rest of getBiome is skipped. In the overworld, for a null dimension, or with bands enabled,
 * getBiome runs normally.
 */
package renrenex.mixin;

import com.mojang.datafixers.util.Either;

import renrenex.DimensionAwareBiomeSource;
import renrenex.MultiNoiseUtilHelper;
import renrenex.RenreNex;

import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_4766;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_8197;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import terrablender.worldgen.IExtendedParameterList;

@Mixin(class_4766.class)
public abstract class TerrablenderCompatMixin {

    /**
     * Shadow of the source's biome parameters: either a parameter list directly (left) or a holder
     * whose comp_349 yields one through method_49507 (right).
     */
    @Shadow @Final
    private Either<class_6544.class_6547<class_6880<class_1959>>, class_6880<class_8197>> field_34498;

    @Inject(
            method = "getBiome(IIILnet/minecraft/world/biome/source/util/MultiNoiseUtil$MultiNoiseSampler;)Lnet/minecraft/registry/entry/RegistryEntry;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void getBiome(int x, int y, int z, class_6544.class_6552 sampler, CallbackInfoReturnable<class_6880<class_1959>> cir) {

        class_5321<class_1937> dimension = ((DimensionAwareBiomeSource) this).renrenex$getDimensionKey();
        boolean multiD = RenreNex.CONFIG.multidimensional_bands;
        // The point is sampled and the list resolved before the dimension check, so this work runs
        // on every call, even when getBiome continues normally.
        class_6544.class_6553 point = MultiNoiseUtilHelper.VanillaSample(sampler, x, y, z);

        // Both sides of the Either are reduced to the same list type, so the single cast below
        // covers either form.
        class_6544.class_6547<class_6880<class_1959>> entries = field_34498.map(
                left -> left,
                entry -> entry.comp_349().method_49507()
        );

        if (dimension != null && !dimension.equals(class_1937.field_25179) && !multiD) {
            // The cast to IExtendedParameterList needs that interface on the list's runtime class.
            // setReturnValue on this cancellable head injection ends getBiome with this result.
            cir.setReturnValue((class_6880<class_1959>) ((IExtendedParameterList) entries).findValuePositional(point, x, y, z));
        }
    }
}
