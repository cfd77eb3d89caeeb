/*
 * Replaces the point returned by class_6544.class_6552.sample. Temperature and humidity come from
 * mode objects looked up in TemperatureModeRegistry and HumidityModeRegistry. Continentalness,
 * erosion, depth and weirdness are still read from the sampler's own functions through
 * MultiNoiseSamplerAccessor. Both custom channels distort z with seeded band noise and a sum of
 * four sine waves along x, then pack the results and config values into a context for the mode
 * picked by generation_mode. The humidity path calls the temperature calculation again, so
 * temperature is worked out twice per sample.
 */
package renrenex.mixin;

import renrenex.HumidityContext;
import renrenex.HumidityMode;
import renrenex.HumidityModeRegistry;
import renrenex.RenreNex;
import renrenex.NoiseBiomeBandsGenerator;
import renrenex.TemperatureContext;
import renrenex.TemperatureMode;
import renrenex.TemperatureModeRegistry;
import renrenex.WorldSeedHolder;

import net.minecraft.class_5742;
import net.minecraft.class_6544;
import net.minecraft.class_6910;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6544.class_6552.class)
public class WorldPainterMixin {

    /**
     * Cancelling at HEAD with a new return value means the sampler's own body never runs. Every
     * channel, custom or vanilla, is evaluated at the coordinates produced by
     * class_5742.method_33101.
     */
    @Inject(method = "sample", at = @At("HEAD"), cancellable = true)
    public void modifyTemperature(int x, int y, int z, CallbackInfoReturnable<class_6544.class_6553> cir) {
        int blockX = class_5742.method_33101(x);
        int blockY = class_5742.method_33101(y);
        int blockZ = class_5742.method_33101(z);

        float customTemperature = customTemperatureCalculation(blockX, blockY, blockZ);
        float customHumidity = customHumidityCalculation(blockX, blockY, blockZ);

        MultiNoiseSamplerAccessor accessor = (MultiNoiseSamplerAccessor) this;

        class_6910.class_6914 pos = new class_6910.class_6914(blockX, blockY, blockZ);

        float continentalnessValue = (float)accessor.getContinentalness().method_40464(pos);
        float erosionValue = (float)accessor.getErosion().method_40464(pos);
        float depthValue = (float)accessor.getDepth().method_40464(pos);
        float weirdnessValue = (float)accessor.getWeirdness().method_40464(pos);

        // Arguments go in the order temperature, humidity, continentalness, erosion, depth,
        // weirdness; only the first two differ from what the sampler's own functions give.
        class_6544.class_6553 newNoiseValuePoint = class_6544.method_38116(
                customTemperature, customHumidity, continentalnessValue, erosionValue, depthValue, weirdnessValue
        );

        cir.setReturnValue(newNoiseValuePoint);
    }

    /**
     * Built once per sampler instance with the seed WorldSeedHolder returns when that instance is
     * constructed; later seed changes do not reach an existing sampler.
     */
    private final NoiseBiomeBandsGenerator noiseGenerator = new NoiseBiomeBandsGenerator(WorldSeedHolder.getSeed());

    /**
     * Builds a distorted latitude from z: equator_offset, band noise times 30, and a wave along x.
     * It also derives band starts from equatorial_distance, then returns what the configured
     * TemperatureMode computes from them.
     */
    private float customTemperatureCalculation(int x, int y, int z){

        class_6910.class_6914 pos = new class_6910.class_6914(x, y, z);
        // Vanilla temperature serves only as jitter here: it shifts the wave frequency by 1% per
        // unit and reaches the mode as random_t.
        double random_t = ((MultiNoiseSamplerAccessor)this).getTemperature().method_40464(pos);

        double equatorialDistance = (double) RenreNex.CONFIG.equatorial_distance;
        boolean loopingWorld = RenreNex.CONFIG.looping_world;
        int generationMode = (int) RenreNex.CONFIG.generation_mode;
        double offset = RenreNex.CONFIG.equator_offset;

        double scale = 6;
        double distortionAmplitude = 30;
        double waveFrequency = 0.001;
        // Example: random_t = 0.5 gives 0.001 × 1.005 = 0.001005.
        double waveFrequencyRandomized = waveFrequency * (1 + random_t * 0.01);
        double waveAmplitude = 30;

        double noise = noiseGenerator.getNoise(x, z, scale);

        double magnification = 2.0;

        // A zero setting falls back to 2.0, which also keeps the division below from dividing by
        // zero.
        if (RenreNex.CONFIG.wave_magnification != 0.0) {
            magnification = RenreNex.CONFIG.wave_magnification;
        }

        // With magnification 2 and the example above, the frequency becomes 0.0005025 and the
        // amplitude 60.
        double modulatedFrequency = waveFrequencyRandomized / magnification;
        double modulatedAmplitude = waveAmplitude * magnification;

        // The four multipliers are square roots of different constants, so the summed waves have
        // four different periods along x.
        double fq1 = Math.sqrt(2.1);
        double fq2 = Math.sqrt(28.3192026680207);
        double fq3 = Math.sqrt(3.7);
        double fq4 = Math.sqrt(1.9);

        double wave1 = modulatedAmplitude * Math.sin(2 * Math.PI * fq1 * modulatedFrequency * x + 1);
        double wave2 = modulatedAmplitude * Math.sin(2 * Math.PI * fq2 * modulatedFrequency * x);
        double wave3 = modulatedAmplitude * Math.sin(2 * Math.PI * fq3 * modulatedFrequency * x);
        double wave4 = modulatedAmplitude * Math.sin(2 * Math.PI * fq4 * modulatedFrequency * x);
        // Each wave stays within ±modulatedAmplitude, so the half-sum stays within ±2× that value;
        // with magnification 2 that is ±120 blocks of z shift.
        double wave = 0.5 * (wave1 + wave2 + wave3 + wave4);

        // adjustedZ and complexZ are the same sum written in a different order; both are passed
        // on.
        double adjustedZ = z + (noise * distortionAmplitude) + wave + offset;

        double mod = (4 * equatorialDistance);

        // The double modulo folds negatives into [0, 4×distance). With distance 1000 and a sum of
        // −500: −500 % 4000 = −500, +4000 = 3500, % 4000 = 3500. A zero distance makes mod zero
        // and mad_z NaN.
        double mad_z = (((z + offset + (noise * distortionAmplitude)+wave) % mod) + mod) % mod;

        double zp = z+offset;
        double complexZ = z + offset + (noise * distortionAmplitude) + wave;
        double radius = equatorialDistance + (noise * distortionAmplitude) + wave;
        // r is the undistorted distance from the origin in the x–z plane; radius is
        // equatorial_distance shifted by the same noise and wave.
        double r = Math.sqrt((double) x * x + (double) z * z);

        double SavannaStart = 0.00;
        // With distance 1000, JungleStart is about 666.7 and DesertStart2 about 1333.3.
        double JungleStart = 0.6666666666666666 * equatorialDistance;
        double DesertStart2 = 1.3333333333333333 * equatorialDistance;

        boolean randomize_underground = RenreNex.CONFIG.randomize_underground;
        double underground_line = (double) RenreNex.CONFIG.randomize_underground_below_y;
        int underground_randomization_type = RenreNex.CONFIG.underground_randomization_type;
        // Percent settings become fractions: 20 gives 0.2. Mitigation uses the absolute value, so
        // 30 and −30 both give 0.7.
        double globalTemperatureModifier = (double) RenreNex.CONFIG.global_temperature_modifier_percentage/100;
        double globalMitigation = 1.0 - Math.abs((double) RenreNex.CONFIG.global_temperature_mitigation_percentage/100);
        double undergroundFactor1;
        double undergroundFactor2;

        // Type 1 passes 0.75 and 0.25; any other type passes 1.0 and 0.0.
        if (underground_randomization_type == 1){
            undergroundFactor1 = 0.75;
            undergroundFactor2 = 0.25;
        } else {
            undergroundFactor1 = 1.0;
            undergroundFactor2 = 0.0;
        }

        // Many arguments here are doubles, so a reordering would still compile; the order must
        // match TemperatureContext's constructor.
        TemperatureContext ctx = new TemperatureContext(
                adjustedZ, complexZ, equatorialDistance, loopingWorld, globalMitigation,
                globalTemperatureModifier, random_t, undergroundFactor1, undergroundFactor2,
                randomize_underground, underground_line,
                y, x, z, mad_z,
                SavannaStart, JungleStart, DesertStart2,
                zp, radius, generationMode, r, 0.0
        );

        // Modes 3 and 4 share "circular", and 5 and 6 share "banded". 101–105 take their ids from
        // config, and any other value, including 0, uses "default".
        String modeId = switch (generationMode) {
            case 1 -> "simplified";
            case 2 -> "linear";
            case 3, 4 -> "circular";
            case 5, 6 -> "banded";
            case 101 -> RenreNex.CONFIG.custom_mode_id_1;
            case 102 -> RenreNex.CONFIG.custom_mode_id_2;
            case 103 -> RenreNex.CONFIG.custom_mode_id_3;
            case 104 -> RenreNex.CONFIG.custom_mode_id_4;
            case 105 -> RenreNex.CONFIG.custom_mode_id_5;
            default -> "default";
        };

        // For an id the registry does not hold, the outcome depends on
        // TemperatureModeRegistry.get; a null result would throw at calculate.
        TemperatureMode mode = TemperatureModeRegistry.get(modeId);
        return (float) mode.calculate(ctx);
    }

    /**
     * Repeats the temperature path's z distortion and adds a second wave along z to distort x. It
     * also sets more band starts and two pole positions, and computes the final temperature,
     * before handing all of it to the configured HumidityMode.
     */
    private float customHumidityCalculation(int x, int y, int z) {

        class_6910.class_6914 pos = new class_6910.class_6914(x, y, z);

        double random_u = ((MultiNoiseSamplerAccessor)this).getHumidity().method_40464(pos);

        // Vanilla temperature at the same block makes the x-wave here identical to the one
        // customTemperatureCalculation computes.
        double random_t = ((MultiNoiseSamplerAccessor)this).getTemperature().method_40464(pos);

        double equatorialDistance = (double) RenreNex.CONFIG.equatorial_distance;
        double hbw = RenreNex.CONFIG.humidity_bands_width;
        boolean loopingWorld = RenreNex.CONFIG.looping_world;
        int generationMode = RenreNex.CONFIG.generation_mode;
        double offset = RenreNex.CONFIG.equator_offset;

        double scale = 6;
        double distortionAmplitude = 30;
        double waveFrequency = 0.001;
        double waveFrequencyRandomized = waveFrequency * (1 + random_t * 0.01);
        double waveAmplitude = 30;

        double noise = noiseGenerator.getNoise(x, z, scale);

        double magnification = 2.0;

        if (RenreNex.CONFIG.wave_magnification != 0.0) {
            magnification = RenreNex.CONFIG.wave_magnification;
        }

        double modulatedFrequency = waveFrequencyRandomized / magnification;
        double modulatedAmplitude = waveAmplitude * magnification;

        double fq1 = Math.sqrt(2.1);
        double fq2 = Math.sqrt(28.3192026680207);
        double fq3 = Math.sqrt(3.7);
        double fq4 = Math.sqrt(1.9);

        double wave1 = modulatedAmplitude * Math.sin(2 * Math.PI * fq1 * modulatedFrequency * x + 1);
        double wave2 = modulatedAmplitude * Math.sin(2 * Math.PI * fq2 * modulatedFrequency * x);
        double wave3 = modulatedAmplitude * Math.sin(2 * Math.PI * fq3 * modulatedFrequency * x);
        double wave4 = modulatedAmplitude * Math.sin(2 * Math.PI * fq4 * modulatedFrequency * x);
        double wave = 0.5 * (wave1 + wave2 + wave3 + wave4);

        // The second wave runs along z, with its frequency jittered by vanilla humidity; it shifts
        // x in adjustedX the way the first wave shifts z.
        double waveUFrequencyRandomized = waveFrequency * (1 + random_u * 0.01);

        double modulatedUFrequency = waveUFrequencyRandomized / magnification;

        double uwave1 = modulatedAmplitude * Math.sin(2 * Math.PI * fq1 * modulatedUFrequency * z + 1);
        double uwave2 = modulatedAmplitude * Math.sin(2 * Math.PI * fq2 * modulatedUFrequency * z);
        double uwave3 = modulatedAmplitude * Math.sin(2 * Math.PI * fq3 * modulatedUFrequency * z);
        double uwave4 = modulatedAmplitude * Math.sin(2 * Math.PI * fq4 * modulatedUFrequency * z);

        double uwave = 0.5 * (uwave1 + uwave2 + uwave3 + uwave4);

        double adjustedX = x + noise * distortionAmplitude + uwave;

        double mod = (4 * equatorialDistance);

        double mad_z = (((z + offset + noise*distortionAmplitude+wave) % mod) + mod) % mod;

        double adjustedZ = z + noise * distortionAmplitude + wave + offset;
        double zp = z+offset;
        double complexZ = z + offset + noise*distortionAmplitude + wave;

        // These pole positions leave out z and equator_offset. With distance 1000 and zero noise
        // and wave, they are −1000 and 3000.
        double NPoleWaveZ = noise*distortionAmplitude + wave - 1 * equatorialDistance;
        double SPoleWaveZ = noise*distortionAmplitude + wave + 3 * equatorialDistance;

        double radius = equatorialDistance + noise*distortionAmplitude + wave;

        double r = Math.sqrt((double) x * x + (double) z * z);

        double SavannaStart = 0.00;
        // The band starts step in thirds of equatorial_distance up to 3⅓×, which stays inside the
        // 4× range that mad_z folds into.
        double DesertStart = 0.33333333333333333 * equatorialDistance;
        double JungleStart = 0.66666666666666666 * equatorialDistance;
        double DesertStart2 = 1.33333333333333333 * equatorialDistance;

        double SavannaStart2 = 1.66666666666666667 * equatorialDistance;
        double TempStart2 = 2.00000000000000000 * equatorialDistance;
        double PoleStart2 = 2.66666666666666667 * equatorialDistance;
        double ColdStart3 = 3.33333333333333333 * equatorialDistance;

        boolean randomize_underground = RenreNex.CONFIG.randomize_underground;
        double underground_line = (double) RenreNex.CONFIG.randomize_underground_below_y;
        int underground_randomization_type = RenreNex.CONFIG.underground_randomization_type;

        double undergroundFactor1;
        double undergroundFactor2;

        if (underground_randomization_type == 1) {
            undergroundFactor1 = 0.75;
            undergroundFactor2 = 0.25;
        } else {
            undergroundFactor1 = 1.0;
            undergroundFactor2 = 0.0;
        }

        boolean extra_bands = RenreNex.CONFIG.extra_bands;
        boolean humidityBands = RenreNex.CONFIG.enable_humidity_bands;

        // Temperature is computed again at the same block, so each sample runs the temperature
        // mode twice; the humidity mode receives the result as t.
        float t = customTemperatureCalculation(x, y, z);

        // The order must match HumidityContext's constructor; most arguments are doubles, so a
        // swap would still compile.
        HumidityContext ctx = new HumidityContext(
                equatorialDistance, random_u, random_t, t,
                loopingWorld, y, x, z,
                underground_line, randomize_underground,
                undergroundFactor1, undergroundFactor2,
                mad_z,
                SavannaStart, DesertStart, SavannaStart2, TempStart2,
                extra_bands, JungleStart, DesertStart2,
                adjustedZ, underground_randomization_type,
                PoleStart2, ColdStart3, zp, SPoleWaveZ, NPoleWaveZ,
                humidityBands, adjustedX, hbw,
                complexZ, r, radius, generationMode
        );

        // Same id mapping as the temperature switch; editing only one would let temperature and
        // humidity come from differently named modes.
        String modeId = switch (generationMode) {
            case 1 -> "simplified";
            case 2 -> "linear";
            case 3, 4 -> "circular";
            case 5, 6 -> "banded";
            case 101 -> RenreNex.CONFIG.custom_mode_id_1;
            case 102 -> RenreNex.CONFIG.custom_mode_id_2;
            case 103 -> RenreNex.CONFIG.custom_mode_id_3;
            case 104 -> RenreNex.CONFIG.custom_mode_id_4;
            case 105 -> RenreNex.CONFIG.custom_mode_id_5;
            default -> "default";
        };

        // As with temperature, an id missing from HumidityModeRegistry gives whatever get returns,
        // and a null would throw at calculate.
        HumidityMode mode = HumidityModeRegistry.get(modeId);
        return (float) mode.calculate(ctx);
    }
}
