/*
 * Wraps Perlin noise built from a seed, so the same seed yields the same band noise values.
 */
package renrenex;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.synth.PerlinNoise;

public class NoiseBiomeBandsGenerator {

    private final PerlinNoise noise;

    public NoiseBiomeBandsGenerator(long seed)
    {
        RandomSource random = RandomSource.create(seed);
        this.noise = PerlinNoise.create(random, -7, 1.0);
    }

    /**
     * Y is held at 0, so scale alone sets how quickly the value changes along x and z.
     */
    public double getNoise(double x, double z, double scale) {
        return noise.getValue(x * scale, 0, z * scale);
    }
}
