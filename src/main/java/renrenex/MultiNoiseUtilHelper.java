/*
 * Samples the six vanilla climate parameters at one point and packs them into a
 * Climate.TargetPoint. Temperature, humidity, continentalness, erosion, depth and weirdness are
 * each computed by the sampler's density functions at the same block position.
 */
package renrenex;

import net.minecraft.core.QuartPos;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.DensityFunction;

public class MultiNoiseUtilHelper
{
    public static Climate.TargetPoint VanillaSample(Climate.Sampler ref, int x, int y, int z)
    {
        // Inputs are quart coordinates, each covering four blocks, so quart 3 becomes block 12
        // before the density functions are evaluated.
        int blockX = QuartPos.toBlock(x);
        int blockY = QuartPos.toBlock(y);
        int blockZ = QuartPos.toBlock(z);

        DensityFunction.SinglePointContext pos =
                new DensityFunction.SinglePointContext(blockX, blockY, blockZ);

        float temperature = (float) ref.temperature().compute(pos);
        float humidity = (float) ref.humidity().compute(pos);
        float continentalness = (float) ref.continentalness().compute(pos);
        float erosion = (float) ref.erosion().compute(pos);
        float depth = (float) ref.depth().compute(pos);
        float weirdness = (float) ref.weirdness().compute(pos);

        return Climate.target(temperature, humidity, continentalness, erosion, depth, weirdness);
    }
}
