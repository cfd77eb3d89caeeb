// Stand-in for Minecraft's Climate (Minecraft is not served by any registry here): the climate sampler and the nearest-point biome
// lookup.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.Map;

import net.minecraft.core.QuartPos;
import net.minecraft.world.level.levelgen.DensityFunction;

public class Climate {
    private static final float QUANTIZATION_FACTOR = 10000.0F;

    public static long quantizeCoord(float coord) {
        return (long) (coord * QUANTIZATION_FACTOR);
    }

    public static float unquantizeCoord(long coord) {
        return coord / QUANTIZATION_FACTOR;
    }

    public static TargetPoint target(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness) {
        return new TargetPoint(quantizeCoord(temperature), quantizeCoord(humidity), quantizeCoord(continentalness),
                quantizeCoord(erosion), quantizeCoord(depth), quantizeCoord(weirdness));
    }

    public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {
        long distanceSquared(TargetPoint other) {
            long[] a = {temperature, humidity, continentalness, erosion, depth, weirdness};
            long[] b = {other.temperature, other.humidity, other.continentalness, other.erosion, other.depth, other.weirdness};
            long sum = 0;
            for (int i = 0; i < a.length; i++) sum += (a[i] - b[i]) * (a[i] - b[i]);
            return sum;
        }
    }

    public record Sampler(DensityFunction temperature, DensityFunction humidity, DensityFunction continentalness,
            DensityFunction erosion, DensityFunction depth, DensityFunction weirdness) {
        /** Takes quart coordinates. */
        public TargetPoint sample(int x, int y, int z) {
            DensityFunction.SinglePointContext context = new DensityFunction.SinglePointContext(
                    QuartPos.toBlock(x), QuartPos.toBlock(y), QuartPos.toBlock(z));
            return Climate.target((float) temperature.compute(context), (float) humidity.compute(context),
                    (float) continentalness.compute(context), (float) erosion.compute(context),
                    (float) depth.compute(context), (float) weirdness.compute(context));
        }
    }

    /**
     * Searches a flat list for the nearest single point, whereas the game keeps parameter ranges
     * for each biome and searches a tree, so biomes picked near borders can differ.
     */
    public static class ParameterList<T> {
        private final List<Map.Entry<TargetPoint, T>> values;

        public ParameterList(List<Map.Entry<TargetPoint, T>> values) {
            this.values = values;
        }

        /** The value whose parameter point lies nearest to the target. */
        public T findValue(TargetPoint target) {
            T best = null;
            long bestDistance = Long.MAX_VALUE;
            for (Map.Entry<TargetPoint, T> entry : values) {
                long distance = entry.getKey().distanceSquared(target);
                if (distance < bestDistance) {
                    best = entry.getValue();
                    bestDistance = distance;
                }
            }
            return best;
        }
    }
}
