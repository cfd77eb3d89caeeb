// Stand-in for Minecraft's PerlinNoise (Minecraft is not served by any registry here): octaves of seeded gradient noise.
package net.minecraft.world.level.levelgen.synth;

import net.minecraft.util.RandomSource;

/**
 * Sums octaves of gradient noise without shifting each octave's input by a random offset, so every
 * octave gives 0 at whole-number coordinates, unlike Minecraft, whose ImprovedNoise octaves add
 * random offsets before sampling.
 */
public final class PerlinNoise {
    private final int[][] permutations;
    private final double[] amplitudes;
    private final int firstOctave;

    private PerlinNoise(RandomSource random, int firstOctave, double[] amplitudes) {
        this.firstOctave = firstOctave;
        this.amplitudes = amplitudes;
        this.permutations = new int[amplitudes.length][];
        for (int octave = 0; octave < amplitudes.length; octave++) {
            int[] p = new int[256];
            for (int i = 0; i < 256; i++) p[i] = i;
            for (int i = 255; i > 0; i--) {
                int j = random.nextInt(i + 1);
                int swap = p[i];
                p[i] = p[j];
                p[j] = swap;
            }
            permutations[octave] = p;
        }
    }

    /** Octave i has frequency 2^(firstOctave + i) and the i-th amplitude. */
    public static PerlinNoise create(RandomSource random, int firstOctave, double... amplitudes) {
        return new PerlinNoise(random, firstOctave, amplitudes);
    }

    public double getValue(double x, double y, double z) {
        double value = 0;
        for (int octave = 0; octave < amplitudes.length; octave++) {
            double frequency = Math.pow(2, firstOctave + octave);
            value += amplitudes[octave] * noise(permutations[octave], x * frequency, y * frequency, z * frequency);
        }
        return value;
    }

    private static double noise(int[] p, double x, double y, double z) {
        int xi = (int) Math.floor(x), yi = (int) Math.floor(y), zi = (int) Math.floor(z);
        double xf = x - xi, yf = y - yi, zf = z - zi;
        double u = fade(xf), v = fade(yf), w = fade(zf);
        double result = 0;
        for (int corner = 0; corner < 8; corner++) {
            int dx = corner & 1, dy = (corner >> 1) & 1, dz = (corner >> 2) & 1;
            int hash = p[(p[(p[(xi + dx) & 255] + yi + dy) & 255] + zi + dz) & 255];
            double weight = (dx == 1 ? u : 1 - u) * (dy == 1 ? v : 1 - v) * (dz == 1 ? w : 1 - w);
            result += weight * grad(hash, xf - dx, yf - dy, zf - dz);
        }
        return result;
    }

    private static double fade(double t) {
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    private static double grad(int hash, double x, double y, double z) {
        int h = hash & 15;
        double a = h < 8 ? x : y;
        double b = h < 4 ? y : (h == 12 || h == 14 ? x : z);
        return ((h & 1) == 0 ? a : -a) + ((h & 2) == 0 ? b : -b);
    }
}
