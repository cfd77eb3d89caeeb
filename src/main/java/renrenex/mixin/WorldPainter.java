/*
 * Replaces the climate sampler's sample method on Climate.Sampler. It turns quart coordinates into
 * block coordinates and reads the sampler's density functions through DataAccessor. Temperature
 * and humidity are blends of the vanilla noise and a custom value, and the result goes back as a
 * Climate.TargetPoint. Each custom value comes from the same distortion recipe: seeded 2D noise
 * plus a sum of four sine waves, with no state shared between calls. The recipe's numbers are
 * packed into a context object and handed to a mode looked up by generation_mode. The humidity
 * path runs the whole temperature calculation again, so one sample does the temperature work
 * twice.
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

import net.minecraft.core.QuartPos;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.DensityFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Climate.Sampler.class)
public class WorldPainter {
    /**
     * Runs at HEAD and, because setReturnValue is called on every path, the vanilla body of sample
     * never runs. The x, y and z arguments are quart coordinates.
     */
    @Inject(method = "sample", at = @At("HEAD"), cancellable = true)
    public void modifyTemperature(int x, int y, int z,
            CallbackInfoReturnable<Climate.TargetPoint> cir) {
        // QuartPos.toBlock shifts left by two, so quart 3 becomes block 12 and quart -1 becomes
        // block -4. Every density lookup below uses these block values.
        int blockX = QuartPos.toBlock(x);
        int blockY = QuartPos.toBlock(y);
        int blockZ = QuartPos.toBlock(z);
        DensityFunction.SinglePointContext singlePointContext = new DensityFunction.SinglePointContext(
                blockX, blockY, blockZ);
        DataAccessor dataAccessor = (DataAccessor) this;

        DensityFunction continentalness = dataAccessor.getContinentalness();

        DensityFunction erosion = dataAccessor.getErosion();

        DensityFunction depth = dataAccessor.getDepth();

        DensityFunction weirdness = dataAccessor.getWeirdness();

        // A percentage turned into a blend weight, with nothing clamping it. With 100 only the
        // custom values count, and with 0 only the vanilla noise counts; values outside 0 to 100
        // push the blend past either end.
        float Influence = (float) (RenreNex.CONFIG.natural_temperature_influence / 100.0);

        // The vanilla temperature noise at this point is evaluated here and again inside both
        // custom calculations.
        float random_t = (float) dataAccessor.getTemperature().compute(singlePointContext);

        float random_u = (float) dataAccessor.getHumidity().compute(singlePointContext);

        // A linear blend. For example, with Influence 0.6, a custom value of 0.5 and random_t of
        // -0.2, this gives 0.3 - 0.08 = 0.22.
        float permutated_t = Influence * customTemperatureCalculation(blockX, blockY, blockZ)
                + (1f - Influence) * random_t;

        float permutated_u = Influence * customHumidityCalculation(blockX, blockY, blockZ)
                + (1f - Influence) * random_u;

        float continentalness_d = (float) continentalness.compute(singlePointContext);

        float erosion_d = (float) erosion.compute(singlePointContext);

        float depth_d = (float) depth.compute(singlePointContext);

        float weirdness_d = (float) weirdness.compute(singlePointContext);

        // Only temperature and humidity are changed. The other four parameters are the sampler's
        // own density values, passed through as they are.
        Climate.TargetPoint custom = Climate.target(permutated_t, permutated_u, continentalness_d,
                erosion_d, depth_d, weirdness_d);

        // Setting the return value on this cancellable callback cancels the target method and
        // hands back custom.
        cir.setReturnValue(custom);
    }

    /**
     * The initializer runs when each sampler is built, so the seed is read from WorldSeedHolder at
     * that moment. A seed set after construction does not reach this generator.
     */
    private final NoiseBiomeBandsGenerator noiseGenerator = new NoiseBiomeBandsGenerator(
            WorldSeedHolder.getSeed());

    /**
     * Takes block coordinates and returns the mode's result as a float. The vanilla temperature
     * noise only adjusts the wave frequency here; it reaches the result through random_t in the
     * context.
     */
    private float customTemperatureCalculation(int x, int y, int z) {
        DensityFunction.SinglePointContext singlePointContext = new DensityFunction.SinglePointContext(
                x, y, z);
        DensityFunction temperature = ((DataAccessor) this).getTemperature();
        double random_t = temperature.compute(singlePointContext);

        // Keeps the low 20 bits of the seed and scales them to a phase between 0 and 2π. A value
        // of 0 gives 0, and 0xFFFFF gives 2π.
        double seedOffset = ((double) (WorldSeedHolder.getSeed() & 0xFFFFF) / 0xFFFFF) * 2
                * Math.PI;

        double equatorialDistance = RenreNex.CONFIG.equatorial_distance;

        boolean loopingWorld = RenreNex.CONFIG.looping_world;
        int generationMode = RenreNex.CONFIG.generation_mode;
        double EQ_offset = RenreNex.CONFIG.equator_offset;

        double scale = 6.0;
        double distortionAmplitude = 30.0;
        double base_freq = 0.001;
        // The noise nudges the frequency by one hundredth of its value, so random_t 0.5 makes it
        // 0.001 × 1.005 = 0.001005.
        double actual_freq = base_freq * (1 + random_t * 0.01);
        double base_amp = 30.0;

        double wavelength_modifier;

        // Sampled at x and z only, so the distortion is the same at every height.
        double noise = noiseGenerator.getNoise(x, z, scale);
        // Defaults to 2 when wave_magnification is 0. It divides the frequency and multiplies the
        // amplitude, so 2 gives an amplitude of 60 and about half the base frequency. A negative
        // setting is used as given.
        wavelength_modifier = 2;
        if (RenreNex.CONFIG.wave_magnification != 0) {
            wavelength_modifier = RenreNex.CONFIG.wave_magnification;
        }

        double freq = actual_freq / wavelength_modifier;
        double amp = base_amp * wavelength_modifier;

        // Each wave scales freq by its own multiplier. Only wave1 adds an extra phase of 1 radian.
        double fq1 = Math.sqrt(2.1);
        double fq2 = Math.sqrt(28.3192026680207);
        double fq3 = Math.sqrt(3.7);
        double fq4 = Math.sqrt(1.9);

        double wave1 = amp * Math.sin(2 * Math.PI * fq1 * freq * x + 1 + seedOffset);
        double wave2 = amp * Math.sin(2 * Math.PI * fq2 * freq * x + seedOffset);
        double wave3 = amp * Math.sin(2 * Math.PI * fq3 * freq * x + seedOffset);
        double wave4 = amp * Math.sin(2 * Math.PI * fq4 * freq * x + seedOffset);

        // Each term is bounded by amp, so the wave stays within ±2·amp, that is ±120 with the
        // default modifier.
        double wave = 0.5 * (wave1 + wave2 + wave3 + wave4);

        // adjustedZ and complexZ are the same sum in a different order, so they differ at most by
        // rounding.
        double adjustedZ = z + noise * distortionAmplitude + wave + EQ_offset;

        // Adding T after the first modulo lifts negative remainders. With equatorialDistance 1000
        // and z -500, the first modulo gives -500 and the result is 3500. If equatorial_distance
        // is 0, T is 0 and mad_z is NaN.
        double T = 4 * equatorialDistance;
        // Distorted z wrapped into [0, T)
        double mad_z = ((((z + EQ_offset + noise * distortionAmplitude + wave) % T) + T) % T);

        double zp = z + EQ_offset;
        double complexZ = z + EQ_offset + noise * distortionAmplitude + wave;
        // radius shifts equatorialDistance by the same distortion as z. r is the Euclidean
        // distance and rSquare the Chebyshev distance from the origin, and both use the
        // undistorted x and z.
        double radius = equatorialDistance + noise * distortionAmplitude + wave;
        double r = Math.sqrt((double) x * x + (double) z * z);
        double rSquare = Math.max(Math.abs((double) x), Math.abs((double) z));

        boolean randomize_underground = RenreNex.CONFIG.randomize_underground;
        double underground_line = RenreNex.CONFIG.randomize_underground_below_y;

        int underground_randomization_type = RenreNex.CONFIG.underground_randomization_type;

        // Both settings are percentages. Mitigation takes the absolute value, so 30 and -30 both
        // give 0.7, and 100 gives 0.
        double globalTemperatureModifier = RenreNex.CONFIG.global_temperature_modifier_percentage / 100.0;

        double globalMitigation = 1 - Math
                .abs(RenreNex.CONFIG.global_temperature_mitigation_percentage / 100.0);

        double undergroundFactor1 = 1;
        double undergroundFactor2 = 0;

        // Type 1 weighs the noise 0.75 and the surface value 0.25. Any other value takes the noise
        // alone.
        if (underground_randomization_type == 1) {
            undergroundFactor1 = 0.75;
            undergroundFactor2 = 0.25;
        }

        // Band starts fall at thirds of equatorialDistance, e.g. 1500 puts JungleStart at 1000 and
        // DesertStart2 at 2000.
        double SavannaStart = 0.0;
        double JungleStart = (2.0 / 3.0) * equatorialDistance;
        double DesertStart2 = (4.0 / 3.0) * equatorialDistance;
        // Create context object and delegate to the appropriate temperature mode.
        TemperatureContext ctx = new TemperatureContext(adjustedZ, complexZ, equatorialDistance,
                loopingWorld, globalMitigation, globalTemperatureModifier, random_t,
                undergroundFactor1, undergroundFactor2, randomize_underground, underground_line, y,
                x, z, mad_z, SavannaStart, JungleStart, DesertStart2, zp, radius, generationMode, r,
                rSquare, 0.0);

        // A null or unknown id is passed to the registry as it is, because there is no check here.
        String modeId;
        // Paired values share one registry id, and generationMode is passed in the context as well.
        // Values 101 to 105 take their ids from the config, and every other value uses "default".
        // The humidity switch repeats this mapping.
        switch (generationMode) {
            case 1:
                modeId = "simplified";
                break;
            case 2:
                modeId = "linear";
                break;
            case 3:
            case 4:
                modeId = "circular";
                break;
            case 5:
            case 6:
                modeId = "banded";
                break;
            case 7:
            case 8:
                modeId = "circular6";
                break;
            case 9:
            case 10:
                modeId = "square6";
                break;
            case 101:
                modeId = RenreNex.CONFIG.custom_mode_id_1;
                break;
            case 102:
                modeId = RenreNex.CONFIG.custom_mode_id_2;
                break;
            case 103:
                modeId = RenreNex.CONFIG.custom_mode_id_3;
                break;
            case 104:
                modeId = RenreNex.CONFIG.custom_mode_id_4;
                break;
            case 105:
                modeId = RenreNex.CONFIG.custom_mode_id_5;
                break;
            default:
                modeId = "default";
                break;
        }

        TemperatureMode mode = TemperatureModeRegistry.get(modeId);
        // The mode returns a double, narrowed to float before the blend in modifyTemperature.
        return (float) mode.calculate(ctx);
    }

    /**
     * Builds humidity inputs from the same distortion as the temperature path, plus a second wave
     * that runs along z and shifts x.
     */
    private float customHumidityCalculation(int x, int y, int z) {
        DensityFunction.SinglePointContext singlePointContext = new DensityFunction.SinglePointContext(
                x, y, z);
        // The same phase as in the temperature path, computed from the seed again.
        double seedOffset = ((double) (WorldSeedHolder.getSeed() & 0xFFFFF) / 0xFFFFF) * 2
                * Math.PI;
        // Humidity
        DensityFunction humidity = ((DataAccessor) this).getHumidity();
        // Both vanilla noises are read here: humidity drives the wave along z, and temperature
        // drives the wave along x.
        double random_u = humidity.compute(singlePointContext);
        DensityFunction temperature = ((DataAccessor) this).getTemperature();
        double random_t = temperature.compute(singlePointContext);

        double equatorialDistance = RenreNex.CONFIG.equatorial_distance;
        double hbw = RenreNex.CONFIG.humidity_bands_width;

        boolean loopingWorld = RenreNex.CONFIG.looping_world;
        int generationMode = RenreNex.CONFIG.generation_mode;
        double EQ_offset = RenreNex.CONFIG.equator_offset;
        double U_offset = RenreNex.CONFIG.humidity_offset;

        double scale = 6.0;
        double distortionAmplitude = 30.0;
        double base_freq = 0.001;
        double actual_freq = base_freq * (1 + random_t * 0.01);
        double base_amp = 30.0;

        double wavelength_modifier;

        // Same generator, coordinates and scale as in the temperature path, so this is the same
        // noise value.
        double noise = noiseGenerator.getNoise(x, z, scale);
        wavelength_modifier = 2;
        if (RenreNex.CONFIG.wave_magnification != 0) {
            wavelength_modifier = RenreNex.CONFIG.wave_magnification;
        }

        double freq = actual_freq / wavelength_modifier;
        double amp = base_amp * wavelength_modifier;

        double fq1 = Math.sqrt(2.1);
        double fq2 = Math.sqrt(28.3192026680207);
        double fq3 = Math.sqrt(3.7);
        double fq4 = Math.sqrt(1.9);

        double wave1 = amp * Math.sin(2 * Math.PI * fq1 * freq * x + 1 + seedOffset);
        double wave2 = amp * Math.sin(2 * Math.PI * fq2 * freq * x + seedOffset);
        double wave3 = amp * Math.sin(2 * Math.PI * fq3 * freq * x + seedOffset);
        double wave4 = amp * Math.sin(2 * Math.PI * fq4 * freq * x + seedOffset);

        double wave = 0.5 * (wave1 + wave2 + wave3 + wave4);

        // 2D-Wave
        double base_freq_for_u = base_freq * (1 + random_u * 0.01);
        // Humidity uses its own wave along z, driven by humidity noise. adjustedX applies it to x,
        // while adjustedZ applies the temperature wave to z.
        double uFreq = base_freq_for_u / wavelength_modifier;
        double uwave1 = amp * Math
                .sin(2 * Math.PI * fq1 * uFreq * z + 1 + seedOffset);
        double uwave2 = amp * Math.sin(2 * Math.PI * fq2 * uFreq * z + seedOffset);
        double uwave3 = amp * Math.sin(2 * Math.PI * fq3 * uFreq * z + seedOffset);
        double uwave4 = amp * Math.sin(2 * Math.PI * fq4 * uFreq * z + seedOffset);

        double uwave = 0.5 * (uwave1 + uwave2 + uwave3 + uwave4);
        // humidity_offset moves the humidity pattern along x, the way equator_offset moves
        // temperature along z.
        double adjustedX = x + noise * distortionAmplitude + uwave + U_offset;

        // Wrapped with the same double modulo as in the temperature path, so it has the same range
        // and the same NaN when equatorial_distance is 0.
        double T = 4 * equatorialDistance;
        // Distorted z wrapped into [0, T)
        double mad_z = ((((z + EQ_offset + noise * distortionAmplitude + wave) % T) + T) % T);
        double adjustedZ = z + noise * distortionAmplitude + wave + EQ_offset;

        double zp = z + EQ_offset;
        double complexZ = z + EQ_offset + noise * distortionAmplitude + wave;
        // Unlike complexZ, these two leave out z and the equator offset.
        double NPoleWaveZ = noise * distortionAmplitude + wave - 1.0 * equatorialDistance;
        // With no distortion and equatorialDistance 1000, NPoleWaveZ is -1000 and SPoleWaveZ is
        // 3000.
        double SPoleWaveZ = noise * distortionAmplitude + wave + 3.0 * equatorialDistance;
        double radius = equatorialDistance + noise * distortionAmplitude + wave;
        double r = Math.sqrt((double) x * x + (double) z * z);
        double rSquare = Math.max(Math.abs((double) x), Math.abs((double) z));

        // Band starts run every third of equatorialDistance, up to ten thirds. With 1500 they are
        // 0, 500, 1000, 2000, 2500, 3000, 4000 and 5000.
        double SavannaStart = 0.0;
        double DesertStart = 1.0 / 3.0 * equatorialDistance;
        double JungleStart = (2.0 / 3.0) * equatorialDistance;
        double DesertStart2 = (4.0 / 3.0) * equatorialDistance;
        double SavannaStart2 = ((5.0) / 3.0) * equatorialDistance;
        double TempStart2 = 2.0 * equatorialDistance;
        double PoleStart = (8.0 / 3.0) * equatorialDistance;
        double ColdStart = (10.0 / 3.0) * equatorialDistance;

        boolean randomize_underground = RenreNex.CONFIG.randomize_underground;
        double underground_line = RenreNex.CONFIG.randomize_underground_below_y;

        int underground_randomization_type = RenreNex.CONFIG.underground_randomization_type;

        double undergroundFactor1 = 1;
        double undergroundFactor2 = 0;

        // The same weighting as the temperature path: type 1 gives 0.75 and 0.25, and any other
        // type gives 1 and 0.
        if (underground_randomization_type == 1) {
            undergroundFactor1 = 0.75;
            undergroundFactor2 = 0.25;
        }

        // Stays false if reading the config field throws, because the catch swallows any
        // Exception.
        boolean extra_bands = false;
        try {
            extra_bands = RenreNex.CONFIG.extra_bands;
        } catch (Exception e) {
            // NO-OP
        }

        // Passed to the mode in the context as it is; nothing here branches on it.
        boolean humidityBands = RenreNex.CONFIG.enable_humidity_bands;

        // This is the custom temperature alone, not blended by Influence, and it repeats all of
        // that method's noise and wave work for the same block.
        float t = customTemperatureCalculation(x, y, z);

        // Create context object and delegate to the appropriate humidity mode.
        HumidityContext ctx = new HumidityContext(equatorialDistance, random_u, random_t, t,
                loopingWorld, y, x, z, underground_line, randomize_underground, undergroundFactor1,
                undergroundFactor2, mad_z, SavannaStart, DesertStart, SavannaStart2, TempStart2,
                extra_bands, JungleStart, DesertStart2, adjustedZ, underground_randomization_type,
                PoleStart, ColdStart, zp, SPoleWaveZ, NPoleWaveZ, humidityBands, adjustedX, hbw,
                complexZ, r, radius, generationMode, rSquare);

        String modeId;
        switch (generationMode) {
            case 1:
                modeId = "simplified";
                break;
            case 2:
                modeId = "linear";
                break;
            case 3:
            case 4:
                modeId = "circular";
                break;
            case 5:
            case 6:
                modeId = "banded";
                break;
            case 7:
            case 8:
                modeId = "circular6";
                break;
            case 9:
            case 10:
                modeId = "square6";
                break;
            case 101:
                modeId = RenreNex.CONFIG.custom_mode_id_1;
                break;
            case 102:
                modeId = RenreNex.CONFIG.custom_mode_id_2;
                break;
            case 103:
                modeId = RenreNex.CONFIG.custom_mode_id_3;
                break;
            case 104:
                modeId = RenreNex.CONFIG.custom_mode_id_4;
                break;
            case 105:
                modeId = RenreNex.CONFIG.custom_mode_id_5;
                break;
            default:
                modeId = "default";
                break;
        }

        // Uses the same id mapping as the temperature switch, so the temperature and humidity
        // modes always share an id.
        HumidityMode mode = HumidityModeRegistry.get(modeId);
        return (float) mode.calculate(ctx);
    }
}
