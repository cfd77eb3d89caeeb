/*
 * Before class_3754 populates entities for a region, it stores that region's world key on the
 * generator's biome source. This happens only when the source implements
 * DimensionAwareBiomeSource, so later biome lookups on the same source can check the dimension.
 */
package renrenex.mixin;

import renrenex.DimensionAwareBiomeSource;

import net.minecraft.class_1937;
import net.minecraft.class_1966;
import net.minecraft.class_2794;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3754.class)
public abstract class NoiseChunkGeneratorMixin {

    @Inject(method = "populateEntities", at = @At("HEAD"))
    private void onPopulateEntities(class_3233 region, CallbackInfo ci) {

        // The mixin class is not a class_2794 at compile time, so it is cast through Object to
        // reach method_12098 on the generator.
        class_1966 biomeSource = ((class_2794)(Object)this).method_12098();

        // Sources without the added interface are skipped and left untouched.
        if (biomeSource instanceof DimensionAwareBiomeSource accessor) {

            // The key is overwritten on every call, so the region handled most recently decides
            // what later lookups on this source read.
            class_5321<class_1937> worldKey = region.method_8410().method_27983();
            accessor.renrenex$setDimensionKey(worldKey);
        }
    }
}
