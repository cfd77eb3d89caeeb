/*
 * Computes a temperature value for one position under several layouts: wave bands along one axis,
 * a linear ramp, concentric rings by distance, and weighted bands. Each static method reads its
 * inputs from a TemperatureContext and the shared RenreNex.CONFIG zone settings, and keeps no
 * state of its own between calls. Several methods scale the raw value by globalMitigation, add
 * globalTemperatureModifier and clamp the result to [-1, 1]. Every method ends with the same
 * underground step, except that calculateBanded returns early when a is zero. In that step, when y
 * is at or below underground_line and randomize_underground is set, the result is blended with
 * random_t using the weights f1 and f2.
 */
package renrenex;

public class TemperatureCalculator {

    /**
     * Picks a shape by where mad_z falls. In [SavannaStart, JungleStart] or [DesertStart2, 4a] it
     * uses a triangle wave plus 0.2. Strictly between JungleStart and DesertStart2 it uses a
     * tanh-of-cosine curve. Anywhere else it gives -1. A zero a yields -1 before any division by
     * a.
     */
    public static double calculateDefault(TemperatureContext ctx) {
        double t;

        if (ctx.a() == 0) {
            t = -1;
        }
        else if ((ctx.mad_z() >= ctx.SavannaStart() && ctx.mad_z() <= ctx.JungleStart()) || (ctx.mad_z() >= ctx.DesertStart2() && ctx.mad_z() <= 4 * ctx.a())) {
            // asin(sin(x)) folds the angle into a triangle wave over [-π/2, π/2], so t rises and
            // falls linearly with adjustedZ and repeats every 4a; the constant scales that wave
            // before the 0.2 offset is added.
            t = 0.7639437268410976 * Math.asin(Math.sin(Math.PI * ctx.adjustedZ() / (2 * ctx.a()))) + 0.2;
            t = Math.max(Math.min(1, t * ctx.globalMitigation() + ctx.globalTemperatureModifier()), -1);
        }
        else if (ctx.mad_z() > ctx.JungleStart() && ctx.mad_z() < ctx.DesertStart2()) {
            // This branch gets no mitigation or clamp. With cos at 1, tanh(2.5) is about 0.987, so
            // t is about 4.27; with cos at -1, t is about 0.33. The next step gives random_t a
            // weight of 0.1.
            t = (2 * Math.tanh(2.5 * Math.cos(Math.PI * ctx.adjustedZ() / ctx.a())) + 2.3);
            t = 0.9 * t + 0.1 * ctx.random_t();
        }
        else {
            t = -1;
        }
        // This runs after the branch choice, so without s any zp outside [-a, 3a] is forced to -1,
        // whichever branch produced t.
        if (!ctx.s() && (ctx.zp() <= -1 * ctx.a() || ctx.zp() >= 3 * ctx.a())) t = -1;
        // Example: f1 0.3, f2 0.7, random_t 0.5 and t 1.0 give 0.15 + 0.7 = 0.85. The blend is not
        // clamped again.
        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) t = ctx.random_t() * ctx.f1() + t * ctx.f2();
        return t;

    }

    /**
     * Without s, the wave applies only where complexZ lies in [-a, 3a] and gives -1 outside; with
     * s it applies everywhere. Unlike the default mode, there is no 0.2 offset and no tanh band.
     */
    public static double calculateSimplified(TemperatureContext ctx) {
        double t;
        if (!ctx.s()) {
            if (ctx.a() == 0) {
                t = -1;
            } else if (ctx.complexZ() >= -ctx.a() && ctx.complexZ() <= 3 * ctx.a()) {
                t = 0.6366197723675814 * Math.asin(Math.sin((Math.PI * ctx.adjustedZ() / (2 * ctx.a()))));
                t = Math.max(Math.min(1, t * ctx.globalMitigation() + ctx.globalTemperatureModifier()), -1);
            } else {
                t = -1;
            }
        } else {
            if (ctx.a() == 0) {
                t = -1;
            } else {
                t = 0.6366197723675814 * Math.asin(Math.sin((Math.PI * ctx.adjustedZ() / (2 * ctx.a()))));
                t = Math.max(Math.min(1, t * ctx.globalMitigation() + ctx.globalTemperatureModifier()), -1);
            }
        }
        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) t = ctx.random_t() * ctx.f1() + t * ctx.f2();
        return t;

    }

    /**
     * Maps adjustedZ linearly over a distance of a. With a 100, adjustedZ 50 gives 0.5, and
     * mitigation 1 with modifier 0.1 then gives 0.6. An adjustedZ beyond ±a saturates at ±1 before
     * mitigation, and a negative a flips the sign.
     */
    public static double calculateLinear(TemperatureContext ctx) {
        double t;
            // a = 0 gives an infinite ratio, which the clamps take to -1 or 1, or NaN at zero
            // adjustedZ, which passes them and is made -1 below, as zero a gives in the other modes.
            t = 1 / ctx.a() * ctx.adjustedZ();
            t = Math.max(Math.min(1, t), -1);
            t = Math.max(Math.min(1, t * ctx.globalMitigation() + ctx.globalTemperatureModifier()), -1);
            if (Double.isNaN(t)) t = -1;
            if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground())
                t = ctx.random_t() * ctx.f1() + t * ctx.f2();
            return t;
    }

    /**
     * Splits the distance r, from 0 to radius, into four rings and interpolates linearly between
     * the ring temperatures. It holds tz1 inside r1 and tz4 beyond radius. Ring edges are
     * cumulative fractions of radius, so zone 4's share counts only through the total.
     */
    public static double calculateCircular(TemperatureContext ctx) {
        double t;
        double tz1, tz2, tz3, tz4;
        double r1, r2, r3, r4;

        double f1, f2, f3, sum;
        // Dividing by the total lets the coverage settings be any positive weights. For example,
        // 10, 20, 30 and 40 put the edges at 0.1, 0.3 and 0.6 of radius.
        sum = RenreNex.CONFIG.percentage_coverage_zone_1 + RenreNex.CONFIG.percentage_coverage_zone_2 + RenreNex.CONFIG.percentage_coverage_zone_3 + RenreNex.CONFIG.percentage_coverage_zone_4;
        f1 = RenreNex.CONFIG.percentage_coverage_zone_1 / sum;
        f2 = RenreNex.CONFIG.percentage_coverage_zone_2 / sum;
        f3 = RenreNex.CONFIG.percentage_coverage_zone_3 / sum;

        r1 = f1 * ctx.radius();
        r2 = (f1+f2)*ctx.radius();
        r3 = (f1+f2+f3)*ctx.radius();
        r4 = ctx.radius();
        // m 4 ignores the coverage settings and uses equal quarters, paired with the fixed
        // temperatures set below.
        if (ctx.m() == 4) {
            r1 = ctx.radius() / 4;
            r2 = ctx.radius() / 2;
            r3 = 3 * ctx.radius() / 4;
        }
        tz1 = 0.0;
        tz2 = ctx.random_t();
        tz3 = 1.0;
        tz4 = -1.0;
        if (ctx.m() == 4) {
            tz2 = 1.0;
            tz3 = -0.5;
        }
        if (ctx.m() == 3){
            // a configured zone temperature of 8.0 means "random"
            tz1 = RenreNex.CONFIG.temperature_zone_1;
            if (tz1 == 8.0) tz1 = ctx.random_t();
            tz2 = RenreNex.CONFIG.temperature_zone_2;
            if (tz2 == 8.0) tz2 = ctx.random_t();
            tz3 = RenreNex.CONFIG.temperature_zone_3;
            if (tz3 == 8.0) tz3 = ctx.random_t();
            tz4 = RenreNex.CONFIG.temperature_zone_4;
            if (tz4 == 8.0) tz4 = ctx.random_t();
        }
        // a is read only here, as a zero gate; the ring choice depends on r and radius alone.
        if (ctx.a() == 0) {
            t = -1;
        }
        else if (ctx.r() <= r1) {
            t = tz1;
        }
        else if (ctx.r() <= r2) {
            // Example with m 4 and radius 1000: r 375 lies between r1 250 and r2 500, so t = 0 +
            // (1 - 0) * 0.5 = 0.5.
            t = tz1+(tz2-tz1)*((ctx.r() - r1) / (r2 - r1));
        }
        else if (ctx.r() <= r3) {
            t = tz2+(tz3-tz2)*((ctx.r() - r2) / (r3 - r2));
        }
        else if (ctx.r() <= r4) {
            t = tz3+(tz4-tz3)*((ctx.r() - r3) / (r4 - r3));
        }
        else {
            t = tz4;
        }
        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) t = ctx.random_t() * ctx.f1() + t * ctx.f2();
        return t;
    }

    /**
     * Uses the same ring scheme as calculateCircular, with six zones. m 8 gives equal sixths and
     * fixed temperatures, m 7 reads every zone temperature from config, and any other m keeps the
     * coverage edges and default temperatures.
     */
    public static double calculateCircular6(TemperatureContext ctx) {
        double t;
        double tz1, tz2, tz3, tz4, tz5, tz6;
        double r1, r2, r3, r4, r5, r6;

        double f1, f2, f3, f4, f5, sum;
        sum = RenreNex.CONFIG.percentage_coverage_zone_1 + RenreNex.CONFIG.percentage_coverage_zone_2 + RenreNex.CONFIG.percentage_coverage_zone_3 + RenreNex.CONFIG.percentage_coverage_zone_4 + RenreNex.CONFIG.percentage_coverage_zone_5 + RenreNex.CONFIG.percentage_coverage_zone_6;
        f1 = RenreNex.CONFIG.percentage_coverage_zone_1 / sum;
        f2 = RenreNex.CONFIG.percentage_coverage_zone_2 / sum;
        f3 = RenreNex.CONFIG.percentage_coverage_zone_3 / sum;
        f4 = RenreNex.CONFIG.percentage_coverage_zone_4 / sum;
        f5 = RenreNex.CONFIG.percentage_coverage_zone_5 / sum;

        r1 = f1 * ctx.radius();
        r2 = (f1+f2)*ctx.radius();
        r3 = (f1+f2+f3)*ctx.radius();
        r4 = (f1+f2+f3+f4)*ctx.radius();
        r5 = (f1+f2+f3+f4+f5)*ctx.radius();
        r6 = ctx.radius();
        // Equal sixths: with radius 600 the edges fall at 100, 200, 300, 400 and 500.
        if (ctx.m() == 8) {
            r1 = ctx.radius() / 6;
            r2 = 2 * ctx.radius() / 6;
            r3 = ctx.radius() / 2;
            r4 = 4 * ctx.radius() / 6;
            r5 = 5 * ctx.radius() / 6;
        }
        tz1 = 0.0;
        // tz2 and tz5 both read random_t, and a record accessor returns the stored value, so the
        // two are equal within one call.
        tz2 = ctx.random_t();
        tz3 = 0.35;
        tz4 = 1.0;
        tz5 = ctx.random_t();
        tz6 = -1.0;
        if (ctx.m() == 8) {
            tz2 = 0.25;
            tz3 = 0.4;
            tz5 = -0.25;
        }
        if (ctx.m() == 7){
            tz1 = RenreNex.CONFIG.temperature_zone_1;
            if (tz1 == 8.0) tz1 = ctx.random_t();
            tz2 = RenreNex.CONFIG.temperature_zone_2;
            if (tz2 == 8.0) tz2 = ctx.random_t();
            tz3 = RenreNex.CONFIG.temperature_zone_3;
            if (tz3 == 8.0) tz3 = ctx.random_t();
            tz4 = RenreNex.CONFIG.temperature_zone_4;
            if (tz4 == 8.0) tz4 = ctx.random_t();
            tz5 = RenreNex.CONFIG.temperature_zone_5;
            if (tz5 == 8.0) tz5 = ctx.random_t();
            tz6 = RenreNex.CONFIG.temperature_zone_6;
            if (tz6 == 8.0) tz6 = ctx.random_t();
        }
        if (ctx.a() == 0) {
            t = -1;
        }
        else if (ctx.r() <= r1) {
            t = tz1;
        }
        else if (ctx.r() <= r2) {
            t = tz1+(tz2-tz1)*((ctx.r() - r1) / (r2 - r1));
        }
        else if (ctx.r() <= r3) {
            t = tz2+(tz3-tz2)*((ctx.r() - r2) / (r3 - r2));
        }
        else if (ctx.r() <= r4) {
            t = tz3+(tz4-tz3)*((ctx.r() - r3) / (r4 - r3));
        }
        else if (ctx.r() <= r5) {
            t = tz4+(tz5-tz4)*((ctx.r() - r4) / (r5 - r4));
        }
        else if (ctx.r() <= r6) {
            // Example with m 8 and radius 600: r 550 gives -0.25 + (-1 + 0.25) * 0.5 = -0.625.
            t = tz5+(tz6-tz5)*((ctx.r() - r5) / (r6 - r5));
        }
        else {
            t = tz6;
        }
        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) t = ctx.random_t() * ctx.f1() + t * ctx.f2();
        return t;
    }

    /**
     * Identical to calculateCircular6, except that the distance tested against the ring edges is
     * rSquare instead of r, and the fixed and config cases are m 10 and m 9.
     */
    public static double calculateSquare6(TemperatureContext ctx) {
        double t;
        double tz1, tz2, tz3, tz4, tz5, tz6;
        double r1, r2, r3, r4, r5, r6;

        double f1, f2, f3, f4, f5, sum;
        sum = RenreNex.CONFIG.percentage_coverage_zone_1 + RenreNex.CONFIG.percentage_coverage_zone_2 + RenreNex.CONFIG.percentage_coverage_zone_3 + RenreNex.CONFIG.percentage_coverage_zone_4 + RenreNex.CONFIG.percentage_coverage_zone_5 + RenreNex.CONFIG.percentage_coverage_zone_6;
        f1 = RenreNex.CONFIG.percentage_coverage_zone_1 / sum;
        f2 = RenreNex.CONFIG.percentage_coverage_zone_2 / sum;
        f3 = RenreNex.CONFIG.percentage_coverage_zone_3 / sum;
        f4 = RenreNex.CONFIG.percentage_coverage_zone_4 / sum;
        f5 = RenreNex.CONFIG.percentage_coverage_zone_5 / sum;

        r1 = f1 * ctx.radius();
        r2 = (f1+f2)*ctx.radius();
        r3 = (f1+f2+f3)*ctx.radius();
        r4 = (f1+f2+f3+f4)*ctx.radius();
        r5 = (f1+f2+f3+f4+f5)*ctx.radius();
        r6 = ctx.radius();
        if (ctx.m() == 10) {
            r1 = ctx.radius() / 6;
            r2 = 2 * ctx.radius() / 6;
            r3 = ctx.radius() / 2;
            r4 = 4 * ctx.radius() / 6;
            r5 = 5 * ctx.radius() / 6;
        }
        tz1 = 0.0;
        tz2 = ctx.random_t();
        tz3 = 0.35;
        tz4 = 1.0;
        tz5 = ctx.random_t();
        tz6 = -1.0;
        if (ctx.m() == 10) {
            tz2 = 0.25;
            tz3 = 0.4;
            tz5 = -0.25;
        }
        if (ctx.m() == 9){
            tz1 = RenreNex.CONFIG.temperature_zone_1;
            if (tz1 == 8.0) tz1 = ctx.random_t();
            tz2 = RenreNex.CONFIG.temperature_zone_2;
            if (tz2 == 8.0) tz2 = ctx.random_t();
            tz3 = RenreNex.CONFIG.temperature_zone_3;
            if (tz3 == 8.0) tz3 = ctx.random_t();
            tz4 = RenreNex.CONFIG.temperature_zone_4;
            if (tz4 == 8.0) tz4 = ctx.random_t();
            tz5 = RenreNex.CONFIG.temperature_zone_5;
            if (tz5 == 8.0) tz5 = ctx.random_t();
            tz6 = RenreNex.CONFIG.temperature_zone_6;
            if (tz6 == 8.0) tz6 = ctx.random_t();
        }
        if (ctx.a() == 0) {
            t = -1;
        }
        else if (ctx.rSquare() <= r1) {
            t = tz1;
        }
        else if (ctx.rSquare() <= r2) {
            t = tz1+(tz2-tz1)*((ctx.rSquare() - r1) / (r2 - r1));
        }
        else if (ctx.rSquare() <= r3) {
            t = tz2+(tz3-tz2)*((ctx.rSquare() - r2) / (r3 - r2));
        }
        else if (ctx.rSquare() <= r4) {
            t = tz3+(tz4-tz3)*((ctx.rSquare() - r3) / (r4 - r3));
        }
        else if (ctx.rSquare() <= r5) {
            t = tz4+(tz5-tz4)*((ctx.rSquare() - r4) / (r5 - r4));
        }
        else if (ctx.rSquare() <= r6) {
            t = tz5+(tz6-tz5)*((ctx.rSquare() - r5) / (r6 - r5));
        }
        else {
            t = tz6;
        }
        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground()) t = ctx.random_t() * ctx.f1() + t * ctx.f2();
        return t;
    }

    /**
     * Folds mad_z into a position alpha in [0, 1] that sweeps back and forth with period 4a. It
     * passes alpha, the six band temperatures and breakpoints built from the coverage shares to
     * MathUtils.interpolateBandsCustomWidth. The result is then mitigated and clamped, and without
     * s it is forced to -1 where complexZ lies outside [-a, 3a].
     */
    public static double calculateBanded(TemperatureContext ctx) {
        if (ctx.a() == 0)
            return -1;

        // Java's % keeps the dividend's sign, so the next step adds 4a and takes % again to land
        // in [0, 4a). Example with a 100: mad_z 50 gives -50, then 350, which folds to 50, so
        // alpha is 0.25. mad_z 100 gives alpha 0, and mad_z 300 gives 1.
        double shiftedZ = (ctx.mad_z() - ctx.a()) % (4 * ctx.a());
        shiftedZ = (shiftedZ + 4 * ctx.a()) % (4 * ctx.a());
        double alpha = (shiftedZ <= 2 * ctx.a()) ? shiftedZ : (4 * ctx.a() - shiftedZ);
        alpha = Math.max(0.0, Math.min(1.0, alpha / (2 * ctx.a())));

        double tz1, tz2, tz3, tz4, tz5, tz6;
        // m 6 uses fixed band temperatures; any other m reads the six config temperatures, where
        // 8.0 means random_t.
        if (ctx.m() == 6) {
            tz1 = 0.25;
            tz2 = 0.7;
            tz3 = 0.5;
            tz4 = 0.0;
            tz5 = -0.25;
            tz6 = -0.7;
        } else {
            tz1 = (RenreNex.CONFIG.temperature_zone_1 == 8.0) ? ctx.random_t() : RenreNex.CONFIG.temperature_zone_1;
            tz2 = (RenreNex.CONFIG.temperature_zone_2 == 8.0) ? ctx.random_t() : RenreNex.CONFIG.temperature_zone_2;
            tz3 = (RenreNex.CONFIG.temperature_zone_3 == 8.0) ? ctx.random_t() : RenreNex.CONFIG.temperature_zone_3;
            tz4 = (RenreNex.CONFIG.temperature_zone_4 == 8.0) ? ctx.random_t() : RenreNex.CONFIG.temperature_zone_4;
            tz5 = (RenreNex.CONFIG.temperature_zone_5 == 8.0) ? ctx.random_t() : RenreNex.CONFIG.temperature_zone_5;
            tz6 = (RenreNex.CONFIG.temperature_zone_6 == 8.0) ? ctx.random_t() : RenreNex.CONFIG.temperature_zone_6;
        }

        double sum = RenreNex.CONFIG.percentage_coverage_zone_1 +
                RenreNex.CONFIG.percentage_coverage_zone_2 +
                RenreNex.CONFIG.percentage_coverage_zone_3 +
                RenreNex.CONFIG.percentage_coverage_zone_4 +
                RenreNex.CONFIG.percentage_coverage_zone_5 +
                RenreNex.CONFIG.percentage_coverage_zone_6;

        double f1 = RenreNex.CONFIG.percentage_coverage_zone_1 / sum;
        double f2 = RenreNex.CONFIG.percentage_coverage_zone_2 / sum;
        double f3 = RenreNex.CONFIG.percentage_coverage_zone_3 / sum;
        double f4 = RenreNex.CONFIG.percentage_coverage_zone_4 / sum;
        // No f5 is needed, because zone 5's width is whatever remains between the first four
        // shares and 1 - f6.
        double f6 = RenreNex.CONFIG.percentage_coverage_zone_6 / sum;

        // With s, the last band is halved, which raises its lower breakpoint and widens zone 5 by
        // the same amount.
        if (ctx.s())
            f6 /= 2.0;

        double t;

        // Seven breakpoints bound the six bands over alpha's range. With equal shares they are 0,
        // 1/6, 1/3, 1/2, 2/3, 5/6 and 1, and with s the sixth edge moves to 11/12.
        double[] breakpoints = {
                0.0,
                f1,
                f1 + f2,
                f1 + f2 + f3,
                f1 + f2 + f3 + f4,
                1.0 - f6,
                1.0
        };

        double[] bands = {tz1, tz2, tz3, tz4, tz5, tz6};

        t = MathUtils.interpolateBandsCustomWidth(alpha, bands, breakpoints);

        t = Math.max(Math.min(1, t * ctx.globalMitigation() + ctx.globalTemperatureModifier()), -1);

        // The range test uses complexZ, as calculateSimplified does, not zp as calculateDefault
        // does.
        if (!ctx.s() && !(ctx.complexZ() >= -ctx.a() && ctx.complexZ() <= 3 * ctx.a())) {
            t = -1;
        }

        if (ctx.y() <= ctx.underground_line() && ctx.randomize_underground())
            t = ctx.random_t() * ctx.f1() + t * ctx.f2();

        return t;
    }
}
