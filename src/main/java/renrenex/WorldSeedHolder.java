/*
 * Holds the seed given to cacheSeed until reset clears it. getSeed returns that seed, or the fixed
 * FALLBACK_SEED when none is cached.
 */
package renrenex;

public class WorldSeedHolder {

    private static final long FALLBACK_SEED = 2664847357789348693L;

    private static Long cachedSeed = null;

    public static void cacheSeed(long seed) {
        cachedSeed = seed;
        RenreNex.LOGGER.info("[RenreNex] Seed cached: {}", seed);
    }

    public static void reset() {
        cachedSeed = null;
    }

    public static long getSeed() {
        if (cachedSeed != null) return cachedSeed;
        return FALLBACK_SEED;
    }
}
