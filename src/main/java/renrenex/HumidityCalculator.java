/*
 * Computes a humidity value per block position, with one static function per layout; each reads
 * only its HumidityContext argument and the global RenreNex.CONFIG zone settings. Every function
 * follows the same pipeline: a base value from position, an optional triangle-wave override along
 * adjustedX, a forced -1.0 in regions outside set bounds, and finally a blend with ctx.random_u()
 * below underground_line. The order of these steps matters, because each later step overwrites or
 * mixes the result of the earlier ones. No state is kept between calls.
 */
package renrenex;

public class HumidityCalculator {

    /**
     * Picks a base value from the first matching mad_z range in the if/else chain, so a mad_z on a
     * shared boundary goes to the earlier branch. Pole and underground adjustments are then
     * applied on top of that value.
     */
    public static double calculateDefault(HumidityContext ctx) {
        double u = ctx.random_u();
        boolean underJungle = false;

        // Checked first so a zero ctx.a() yields -1.0 before the later branches divide by it.
        if (ctx.a() == 0.0) {
            u = -1.0;
        } else if ((ctx.mad_z() >= ctx.SavannaStart() && ctx.mad_z() <= ctx.DesertStart())
                || (ctx.mad_z() >= ctx.SavannaStart2() && ctx.mad_z() <= ctx.TempStart2())) {
            u = -1.0;
        } else if (ctx.extra_bands() && ctx.mad_z() >= ctx.JungleStart() && ctx.mad_z() <= ctx.DesertStart2()) {
            // The tanh of a cosine gives a smoothed square wave along adjustedZ with period
            // ctx.a(). Since tanh(2) is about 0.964, u spans roughly -0.621 to 0.921 before
            // blending.
            u = 0.8 * Math.tanh(2.0 * Math.cos((2.0 * Math.PI * ctx.adjustedZ()) / ctx.a())) + 0.15;
            // Keeps 70% of the wave and 30% of the random value. For example, u = 1 and random_u =
            // 0 give 0.7.
            u = 0.7 * u + 0.3 * ctx.random_u();
            // When set, this flag skips the underground blend at the end, so the jungle pattern
            // holds at every depth unless the randomization type is 2.
            if (ctx.underground_randomization_type() != 2) underJungle = true;
        } else if (ctx.mad_z() >= ctx.JungleStart() && ctx.mad_z() <= ctx.DesertStart2()) {
            // signum gives a hard square wave with values -1, 0 or 1, instead of the smoothed one
            // used when extra_bands is on.
            u = Math.signum(Math.cos((2.0 * Math.PI * ctx.adjustedZ()) / ctx.a()));
            u = 0.7 * u + 0.3 * ctx.random_u();
            if (ctx.underground_randomization_type() != 2) underJungle = true;
        } else if (ctx.mad_z() >= ctx.PoleStart2() && ctx.mad_z() <= ctx.ColdStart3()) {
            u = -1.0;
        } else if ((ctx.mad_z() >= ctx.DesertStart() && ctx.mad_z() <= ctx.JungleStart())
                || (ctx.mad_z() >= ctx.DesertStart2() && ctx.mad_z() <= ctx.SavannaStart2())) {
            // Inside these ranges, only a calculated temperature above 0.65 keeps the random
            // humidity; anything lower is forced to -1.0.
            u = ctx.t() <= 0.65 ? -1.0 : ctx.random_u();
        } else {
            u = ctx.random_u();
        }

        // Runs after the chain, so it overrides every branch, jungle included, whenever ctx.s() is
        // false and zp lies at or beyond either pole threshold.
        if (!ctx.s() && (ctx.zp() >= ctx.SPoleWaveZ() || ctx.zp() <= ctx.NPoleWaveZ())) {
            u = -1.0;
        }

        // Weighted mix of a fresh random term and the surface value. With f1 = f2 = 0.5, random_u
        // = 0.2 and u = -1.0, the result is 0.1 - 0.5 = -0.4.
        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground() && !underJungle) {
            u = ctx.random_u() * ctx.f1() + u * ctx.f2();
        }

        return u;
    }

    public static double calculateSimplified(HumidityContext ctx) {
        double u = ctx.random_u();
        if (ctx.humidityBands()) {
            // A triangle wave in [-1, 1] with period 4 * hbw. For example, adjustedX = 0 gives 0,
            // adjustedX = hbw gives 1, 2 * hbw gives 0, and 3 * hbw gives -1. It replaces the
            // random value entirely.
            u = (2 / Math.PI) * Math.asin(Math.sin(Math.PI * ctx.adjustedX() / (2.0 * ctx.hbw())));
        }
        // Written as negated comparisons, so a NaN complexZ also fails the bounds and yields -1.0.
        // Outside [-a, 3a] the value is forced to -1.0, but only when ctx.s() is false.
        if (!ctx.s() && (!(ctx.complexZ() >= -ctx.a()) || !(ctx.complexZ() <= 3.0 * ctx.a()))) {
            u = -1.0;
        }
        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) {
            u = ctx.random_u() * ctx.f1() + u * ctx.f2();
        }
        return u;
    }

    public static double calculateLinear(HumidityContext ctx) {
        double u = ctx.random_u();
        if (ctx.humidityBands()) {
            u = (2 / Math.PI) * Math.asin(Math.sin(Math.PI * ctx.adjustedX() / (2 * ctx.hbw())));
        }
        // Only the lower bound is checked here, and ctx.s() is not consulted, so any complexZ
        // below -a is forced to -1.0.
        if (!(ctx.complexZ() >= -ctx.a())) {
            u = -1.0;
        }
        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) {
            u = ctx.random_u() * ctx.f1() + u * ctx.f2();
        }
        return u;
    }

    public static double calculateCircular(HumidityContext ctx) {
        // Coverage percentages are normalized to fractions, then accumulated into ring radii. For
        // example, coverages 10, 20, 30, 40 with radius 1000 give r1 = 100, r2 = 300, r3 = 600 and
        // r4 = 1000. Zone 4's fraction is never needed because r4 is the full radius.
        double total = RenreNex.CONFIG.percentage_coverage_zone_1
                + RenreNex.CONFIG.percentage_coverage_zone_2
                + RenreNex.CONFIG.percentage_coverage_zone_3
                + RenreNex.CONFIG.percentage_coverage_zone_4;
        double f1 = RenreNex.CONFIG.percentage_coverage_zone_1 / total;
        double f2 = RenreNex.CONFIG.percentage_coverage_zone_2 / total;
        double f3 = RenreNex.CONFIG.percentage_coverage_zone_3 / total;
        double r1 = f1 * ctx.radius();
        double r2 = (f1 + f2) * ctx.radius();
        double r3 = (f1 + f2 + f3) * ctx.radius();
        double r4 = ctx.radius();
        // With m == 4 the configured coverages are ignored and the rings are equal quarters of the
        // radius.
        if (ctx.m() == 4) {
            r1 = ctx.radius() / 4.0;
            r2 = ctx.radius() / 2.0;
            r3 = 3.0 * ctx.radius() / 4.0;
        }

        double uz1 = ctx.random_u();
        double uz2 = ctx.random_u();
        double uz3 = ctx.random_u();
        // The outer zone stays at -1.0 unless m is 4 or 3. Zones 1 to 3 default to the random
        // value.
        double uz4 = -1.0;

        if (ctx.m() == 4) {
            uz1 = ctx.random_u();
            uz2 = ctx.random_u();
            uz3 = ctx.random_u();
            uz4 = ctx.random_u();
        }

        if (ctx.m() == 3) {
            // A configured humidity of exactly 8.0 makes that zone take ctx.random_u(); any other
            // number is used as a fixed value.
            uz1 = (RenreNex.CONFIG.humidity_zone_1 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_1;
            uz2 = (RenreNex.CONFIG.humidity_zone_2 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_2;
            uz3 = (RenreNex.CONFIG.humidity_zone_3 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_3;
            uz4 = (RenreNex.CONFIG.humidity_zone_4 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_4;
        }

        double u;
        // The result is piecewise linear in distance: uz1 inside r1, linear between neighbouring
        // zones across each ring, and uz4 past the radius. With the radii above, r = 200 gives uz1
        // + (uz2 - uz1) * 0.5.
        if (ctx.a() == 0.0) {
            u = -1.0;
        } else if (ctx.r() <= r1) {
            u = uz1;
        } else if (ctx.r() <= r2) {
            u = uz1 + (uz2 - uz1) * ((ctx.r() - r1) / (r2 - r1));
        } else if (ctx.r() <= r3) {
            u = uz2 + (uz3 - uz2) * ((ctx.r() - r2) / (r3 - r2));
        } else if (ctx.r() <= r4) {
            u = uz3 + (uz4 - uz3) * ((ctx.r() - r3) / (r4 - r3));
        } else {
            u = uz4;
        }

        // When horizontal bands are on, this discards the radial result completely. Only the
        // underground blend below still applies.
        if (ctx.humidityBands()) {
            u = (2 / Math.PI) * Math.asin(Math.sin(Math.PI * ctx.adjustedX() / (2.0 * ctx.hbw())));
        }

        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) {
            u = ctx.random_u() * ctx.f1() + u * ctx.f2();
        }

        return u;
    }

    /**
     * Same ring scheme as calculateCircular but with six zones. Equal sixths are used when m == 8,
     * and configured humidities when m == 7. In other cases, zones 1 to 5 are random and zone 6 is
     * -1.0.
     */
    public static double calculateCircular6(HumidityContext ctx) {
        double total = RenreNex.CONFIG.percentage_coverage_zone_1
                + RenreNex.CONFIG.percentage_coverage_zone_2
                + RenreNex.CONFIG.percentage_coverage_zone_3
                + RenreNex.CONFIG.percentage_coverage_zone_4
                + RenreNex.CONFIG.percentage_coverage_zone_5
                + RenreNex.CONFIG.percentage_coverage_zone_6;
        double f1 = RenreNex.CONFIG.percentage_coverage_zone_1 / total;
        double f2 = RenreNex.CONFIG.percentage_coverage_zone_2 / total;
        double f3 = RenreNex.CONFIG.percentage_coverage_zone_3 / total;
        double f4 = RenreNex.CONFIG.percentage_coverage_zone_4 / total;
        double f5 = RenreNex.CONFIG.percentage_coverage_zone_5 / total;

        double r1 = f1 * ctx.radius();
        double r2 = (f1 + f2) * ctx.radius();
        double r3 = (f1 + f2 + f3) * ctx.radius();
        double r4 = (f1 + f2 + f3 + f4) * ctx.radius();
        double r5 = (f1 + f2 + f3 + f4 + f5) * ctx.radius();
        double r6 = ctx.radius();
        // Equal sixths of the radius, replacing the coverage-based radii.
        if (ctx.m() == 8) {
            r1 = ctx.radius() / 6.0;
            r2 = 2.0 * ctx.radius() / 6.0;
            r3 = ctx.radius() / 2.0;
            r4 = 4.0 * ctx.radius() / 6.0;
            r5 = 5.0 * ctx.radius() / 6.0;
        }

        double uz1 = ctx.random_u();
        double uz2 = ctx.random_u();
        double uz3 = ctx.random_u();
        double uz4 = ctx.random_u();
        double uz5 = ctx.random_u();
        double uz6 = -1.0;

        if (ctx.m() == 8) {
            uz1 = ctx.random_u();
            uz2 = ctx.random_u();
            uz3 = ctx.random_u();
            uz4 = ctx.random_u();
            uz5 = ctx.random_u();
            uz6 = ctx.random_u();
        }
        if (ctx.m() == 7) {
            uz1 = (RenreNex.CONFIG.humidity_zone_1 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_1;
            uz2 = (RenreNex.CONFIG.humidity_zone_2 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_2;
            uz3 = (RenreNex.CONFIG.humidity_zone_3 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_3;
            uz4 = (RenreNex.CONFIG.humidity_zone_4 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_4;
            uz5 = (RenreNex.CONFIG.humidity_zone_5 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_5;
            uz6 = (RenreNex.CONFIG.humidity_zone_6 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_6;
        }

        double u;
        if (ctx.a() == 0.0) {
            u = -1.0;
        } else if (ctx.r() <= r1) {
            u = uz1;
        } else if (ctx.r() <= r2) {
            u = uz1 + (uz2 - uz1) * ((ctx.r() - r1) / (r2 - r1));
        } else if (ctx.r() <= r3) {
            u = uz2 + (uz3 - uz2) * ((ctx.r() - r2) / (r3 - r2));
        } else if (ctx.r() <= r4) {
            u = uz3 + (uz4 - uz3) * ((ctx.r() - r3) / (r4 - r3));
        } else if (ctx.r() <= r5) {
            u = uz4 + (uz5 - uz4) * ((ctx.r() - r4) / (r5 - r4));
        } else if (ctx.r() <= r6) {
            u = uz5 + (uz6 - uz5) * ((ctx.r() - r5) / (r6 - r5));
        } else {
            u = uz6;
        }

        if (ctx.humidityBands()) {
            u = (2 / Math.PI) * Math.asin(Math.sin(Math.PI * ctx.adjustedX() / (2.0 * ctx.hbw())));
        }

        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) {
            u = ctx.random_u() * ctx.f1() + u * ctx.f2();
        }

        return u;
    }

    /**
     * Same as calculateCircular6, except that distance comes from ctx.rSquare() and the selectors
     * are m == 10 for equal sixths and m == 9 for configured humidities.
     */
    public static double calculateSquare6(HumidityContext ctx) {
        double total = RenreNex.CONFIG.percentage_coverage_zone_1
                + RenreNex.CONFIG.percentage_coverage_zone_2
                + RenreNex.CONFIG.percentage_coverage_zone_3
                + RenreNex.CONFIG.percentage_coverage_zone_4
                + RenreNex.CONFIG.percentage_coverage_zone_5
                + RenreNex.CONFIG.percentage_coverage_zone_6;
        double f1 = RenreNex.CONFIG.percentage_coverage_zone_1 / total;
        double f2 = RenreNex.CONFIG.percentage_coverage_zone_2 / total;
        double f3 = RenreNex.CONFIG.percentage_coverage_zone_3 / total;
        double f4 = RenreNex.CONFIG.percentage_coverage_zone_4 / total;
        double f5 = RenreNex.CONFIG.percentage_coverage_zone_5 / total;

        double r1 = f1 * ctx.radius();
        double r2 = (f1 + f2) * ctx.radius();
        double r3 = (f1 + f2 + f3) * ctx.radius();
        double r4 = (f1 + f2 + f3 + f4) * ctx.radius();
        double r5 = (f1 + f2 + f3 + f4 + f5) * ctx.radius();
        double r6 = ctx.radius();
        if (ctx.m() == 10) {
            r1 = ctx.radius() / 6.0;
            r2 = 2.0 * ctx.radius() / 6.0;
            r3 = ctx.radius() / 2.0;
            r4 = 4.0 * ctx.radius() / 6.0;
            r5 = 5.0 * ctx.radius() / 6.0;
        }

        double uz1 = ctx.random_u();
        double uz2 = ctx.random_u();
        double uz3 = ctx.random_u();
        double uz4 = ctx.random_u();
        double uz5 = ctx.random_u();
        double uz6 = -1.0;

        if (ctx.m() == 10) {
            uz1 = ctx.random_u();
            uz2 = ctx.random_u();
            uz3 = ctx.random_u();
            uz4 = ctx.random_u();
            uz5 = ctx.random_u();
            uz6 = ctx.random_u();
        }
        if (ctx.m() == 9) {
            uz1 = (RenreNex.CONFIG.humidity_zone_1 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_1;
            uz2 = (RenreNex.CONFIG.humidity_zone_2 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_2;
            uz3 = (RenreNex.CONFIG.humidity_zone_3 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_3;
            uz4 = (RenreNex.CONFIG.humidity_zone_4 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_4;
            uz5 = (RenreNex.CONFIG.humidity_zone_5 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_5;
            uz6 = (RenreNex.CONFIG.humidity_zone_6 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_6;
        }

        double u;
        if (ctx.a() == 0.0) {
            u = -1.0;
        } else if (ctx.rSquare() <= r1) {
            u = uz1;
        } else if (ctx.rSquare() <= r2) {
            u = uz1 + (uz2 - uz1) * ((ctx.rSquare() - r1) / (r2 - r1));
        } else if (ctx.rSquare() <= r3) {
            u = uz2 + (uz3 - uz2) * ((ctx.rSquare() - r2) / (r3 - r2));
        } else if (ctx.rSquare() <= r4) {
            u = uz3 + (uz4 - uz3) * ((ctx.rSquare() - r3) / (r4 - r3));
        } else if (ctx.rSquare() <= r5) {
            u = uz4 + (uz5 - uz4) * ((ctx.rSquare() - r4) / (r5 - r4));
        } else if (ctx.rSquare() <= r6) {
            u = uz5 + (uz6 - uz5) * ((ctx.rSquare() - r5) / (r6 - r5));
        } else {
            u = uz6;
        }

        if (ctx.humidityBands()) {
            u = (2 / Math.PI) * Math.asin(Math.sin(Math.PI * ctx.adjustedX() / (2.0 * ctx.hbw())));
        }

        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) {
            u = ctx.random_u() * ctx.f1() + u * ctx.f2();
        }

        return u;
    }

    /**
     * Maps mad_z onto a triangle wave with period 4 * a, then interpolates six humidity values at
     * breakpoints set by coverage. The zero check comes first because a is a divisor below.
     */
    public static double calculateBanded(HumidityContext ctx) {
        if (ctx.a() == 0.0) {
            return -1.0;
        }

        // The double modulo keeps the result in [0, 4a) even for negative input. For example, with
        // a = 100 and mad_z = 50: -50 % 400 is -50, then (-50 + 400) % 400 is 350.
        double shiftedZ = ((ctx.mad_z() - ctx.a()) % (4.0 * ctx.a()) + 4.0 * ctx.a()) % (4.0 * ctx.a());

        // Folds the second half of the cycle back, so 350 becomes 400 - 350 = 50, and normalized
        // becomes 50 / 200 = 0.25. mad_z = a gives 0 and mad_z = 3a gives 1.
        double halfCycle = (shiftedZ <= 2.0 * ctx.a()) ? shiftedZ : (4.0 * ctx.a() - shiftedZ);
        double normalized = halfCycle / (2.0 * ctx.a());
        // Clamps to [0, 1] so the breakpoint lookup always receives an in-range position.
        normalized = Math.max(0.0, Math.min(1.0, normalized));

        // Humidity zones
        double uz1, uz2, uz3, uz4, uz5, uz6;
        // m == 6 uses fixed values for zones 1, 3 and 6, and random ones for the rest. Any other m
        // reads the config, where 8.0 again means random.
        if (ctx.m() == 6) {
            uz1 = 1.0;
            uz2 = ctx.random_u();
            uz3 = -0.7;
            uz4 = ctx.random_u();
            uz5 = ctx.random_u();
            uz6 = -0.15;
        } else {
            uz1 = (RenreNex.CONFIG.humidity_zone_1 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_1;
            uz2 = (RenreNex.CONFIG.humidity_zone_2 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_2;
            uz3 = (RenreNex.CONFIG.humidity_zone_3 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_3;
            uz4 = (RenreNex.CONFIG.humidity_zone_4 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_4;
            uz5 = (RenreNex.CONFIG.humidity_zone_5 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_5;
            uz6 = (RenreNex.CONFIG.humidity_zone_6 == 8.0) ? ctx.random_u() : RenreNex.CONFIG.humidity_zone_6;
        }

        double total = RenreNex.CONFIG.percentage_coverage_zone_1
                + RenreNex.CONFIG.percentage_coverage_zone_2
                + RenreNex.CONFIG.percentage_coverage_zone_3
                + RenreNex.CONFIG.percentage_coverage_zone_4
                + RenreNex.CONFIG.percentage_coverage_zone_5
                + RenreNex.CONFIG.percentage_coverage_zone_6;

        double zone1 = RenreNex.CONFIG.percentage_coverage_zone_1 / total;
        double zone2 = RenreNex.CONFIG.percentage_coverage_zone_2 / total;
        double zone3 = RenreNex.CONFIG.percentage_coverage_zone_3 / total;
        double zone4 = RenreNex.CONFIG.percentage_coverage_zone_4 / total;
        // Zone 5's fraction is not computed; its breakpoint is 1 - zone6, so zone 5 takes whatever
        // span the other zones leave.
        double zone6 = RenreNex.CONFIG.percentage_coverage_zone_6 / total;

        if (ctx.s()) {
            // Halving zone 6 moves its breakpoint toward 1.0, which narrows the last band and
            // widens zone 5.
            zone6 /= 2.0;
        }

        double[] breakpoints = {0.0, zone1, zone1 + zone2, zone1 + zone2 + zone3,
                zone1 + zone2 + zone3 + zone4, 1.0 - zone6, 1.0};
        double[] bands = {uz1, uz2, uz3, uz4, uz5, uz6};

        // Interpolates bands[i] to bands[i+1] over each segment up to 1 - zone6, and returns uz6
        // beyond it. The final breakpoint, 1.0, is never read.
        double u = MathUtils.interpolateBandsCustomWidth(normalized, bands, breakpoints);

        if (ctx.humidityBands()) {
            u = (2 / Math.PI) * Math.asin(Math.sin(Math.PI * ctx.adjustedX() / (2.0 * ctx.hbw())));
        }

        // Placed after the band override so that the -1.0 forcing wins outside [-a, 3a] whenever
        // ctx.s() is false.
        if (!ctx.s() && (!(ctx.complexZ() >= -ctx.a()) || !(ctx.complexZ() <= 3.0 * ctx.a()))) {
            u = -1.0;
        }

        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) {
            u = ctx.random_u() * ctx.f1() + u * ctx.f2();
        }

        return u;
    }
}
