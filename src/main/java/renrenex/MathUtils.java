package renrenex;

/**
 * Mathematical utility functions for biome parameter generation.
 */
public class MathUtils {

    /**
     * Interpolates a value across multiple bands based on a normalized input.
     *
     * Example with 5 bands:
     * - normalized 0.0 → bands[0] exactly
     * - normalized 0.375 → halfway between bands[1] and bands[2]
     * - normalized 0.5 → bands[2] exactly
     * - normalized 1.0 → bands[4] exactly
     *
     * @param normalized - Position between 0 and 1
     * @param bands - Array of values to interpolate between (the control points)
     * @return Interpolated value
     */
    public static double interpolateBands(double normalized, double[] bands) {
        // Needs at least two bands; one band makes n - 2 negative and the index lookup fails.
        int n = bands.length;
        double scaled = normalized * (n - 1);
        int i = (int) Math.floor(scaled);
        // Clamping lets normalized 1.0 land on the last segment with frac 1 instead of indexing
        // past the end.
        i = Math.max(0, Math.min(n - 2, i));
        double frac = scaled - i;
        return bands[i] + (bands[i + 1] - bands[i]) * frac;
    }

    /**
     * Interpolates between bands with custom widths for each band.
     *
     * @param normalized - Position between 0 and 1
     * @param bands - Array of values (the control points)
     * @param breakpoints - Array of positions where each band starts/ends
     * @return Interpolated value
     */
    public static double interpolateBandsCustomWidth(double normalized, double[] bands, double[] breakpoints) {
        // Band i runs from breakpoints[i] to breakpoints[i+1], so breakpoints needs one more entry
        // than bands minus one.
        for (int i = 0; i < bands.length - 1; i++) {
            if (normalized <= breakpoints[i + 1]) {
                // Values below breakpoints[0] give a negative localU and extrapolate past
                // bands[0].
                double localU = (normalized - breakpoints[i]) / (breakpoints[i + 1] - breakpoints[i]);
                return bands[i] + (bands[i + 1] - bands[i]) * localU;
            }
        }
        // Reached only when normalized exceeds every inner breakpoint.
        return bands[bands.length - 1];
    }
}
