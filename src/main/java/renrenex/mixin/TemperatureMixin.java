/*
 * Replaces the climate sampler's temperature and humidity with values worked out from block
 * position, so biomes fall into bands along Z, bands along X, or rings around the origin,
 * depending on the configured generation mode. The injected sample converts quart coordinates to
 * block coordinates and runs the temperature and humidity calculations. It evaluates the other
 * four density functions unchanged and returns the combined target point instead of the vanilla
 * one. Both calculations read the same config, share one seeded noise generator and add the same
 * noise and X-wave shift, so their band edges line up. Humidity calls the temperature calculation
 * at the same point, so some of its dry stripes depend on the final temperature there.
 */
package renrenex.mixin;

import renrenex.GenMode;
import renrenex.RenreNex;
import renrenex.NoiseBiomeBandsGenerator;
import renrenex.WorldSeedHolder;

import net.minecraft.core.QuartPos;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.DensityFunction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Targets Climate.Sampler; the casts of this to DataAccessor below only succeed if that interface
 * is applied to Climate.Sampler as well.
 */
@Mixin(Climate.Sampler.class)
public class TemperatureMixin {

    /**
     * Runs at the head of sample and always sets the return value, which cancels the call, so
     * vanilla sampling never runs. The arguments are quart positions; QuartPos.toBlock multiplies
     * by four, so quart (3, -16, 5) becomes block (12, -64, 20). Block Y is what the underground
     * threshold is later compared against.
     */
    @Inject(method = "sample", at = @At("HEAD"), cancellable = true)
    public void modifyTemperature(int x, int y, int z, CallbackInfoReturnable<Climate.TargetPoint> cir) {
        // Convert quart coordinates to block coordinates
        int blockX = QuartPos.toBlock(x);
        int blockY = QuartPos.toBlock(y);
        int blockZ = QuartPos.toBlock(z);

        // Create a SinglePointContext with block coordinates
        DensityFunction.SinglePointContext context = new DensityFunction.SinglePointContext(blockX, blockY, blockZ);

        // Access the necessary DensityFunctions via the Accessor
        DataAccessor accessor = (DataAccessor) this;
        // These four functions are evaluated unchanged at the block position, so terrain shape
        // still follows the sampler's own noise and only temperature and humidity are replaced.
        DensityFunction continentalness = accessor.getContinentalness();
        DensityFunction erosion = accessor.getErosion();
        DensityFunction depth = accessor.getDepth();
        DensityFunction weirdness = accessor.getWeirdness();

        // Calculate temperature and humidity using the custom methods
        float customTemperature = customTemperatureCalculation(blockX, blockY, blockZ);
        // The humidity calculation reruns the full temperature calculation internally, so each
        // sample computes temperature twice.
        float customHumidity = customHumidityCalculation(blockX, blockY, blockZ);

        // Calculate other parameters
        float continentalnessValue = (float) continentalness.compute(context);
        float erosionValue = (float) erosion.compute(context);
        float depthValue = (float) depth.compute(context);
        float weirdnessValue = (float) weirdness.compute(context);

        // Create a new TargetPoint with the custom temperature and humidity
        Climate.TargetPoint customPoint = Climate.target(
                customTemperature, customHumidity, continentalnessValue, erosionValue, depthValue, weirdnessValue);

        // Override the return value of the original method
        cir.setReturnValue(customPoint);
    }

    /**
     * Mixin field initializers run when each Climate.Sampler is constructed, so the seed is read
     * at that moment and WorldSeedHolder must already hold the world's seed; both calculations
     * share this generator.
     */
    private final NoiseBiomeBandsGenerator noiseGenerator = new NoiseBiomeBandsGenerator(WorldSeedHolder.getSeed());

    /**
     * Gets temperature from the vanilla temperature noise, a seeded 2D noise and a sum of sines
     * along X that shift Z, so band edges meander. The mode switch picks a banded, simplified,
     * linear or circular layout, and every layout may then swap the value for noise below the
     * configured Y line.
     */
    private float customTemperatureCalculation(int x, int y, int z) {
        DensityFunction.SinglePointContext context = new DensityFunction.SinglePointContext(x, y, z);
        DensityFunction temperature = ((DataAccessor) this).getTemperature();
        // Vanilla temperature noise, narrowed to float first; it jitters the wave frequency, is
        // mixed into the jungle band and circular zones, and replaces the value underground.
        double random_t = (float) temperature.compute(context);
        // Config is read on every call, so changes to RenreNex.CONFIG reach later samples without
        // rebuilding the sampler; only the noise seed stays fixed.
        double equatorialDistance = RenreNex.CONFIG.equatorial_distance;
        boolean loopingWorld = RenreNex.CONFIG.looping_world;
        int generationMode = RenreNex.CONFIG.generation_mode;
        double offset = RenreNex.CONFIG.equator_offset;


        // Wave and noise parameters
        double scale = 6.0;
        double distortionAmplitude = 30.0;
        double waveFrequency = 0.001;
        // Noise nudges the base frequency by 1% per unit of random_t: random_t 0.5 gives 0.001 ×
        // 1.005 = 0.001005, so columns see slightly different wave phases.
        double waveFrequencyRandomized = waveFrequency * (1.0 + random_t * 0.01);
        double waveAmplitude = 30.0;
        // The seeded noise depends only on x and z, so the shift it adds is the same at every
        // height.
        double noise = noiseGenerator.getNoise(x, z, scale);

        // Wave magnification setup
        double magnification = 2.0;
        // A configured magnification of exactly 0 means keep the default 2; any other value,
        // negative included, is used as given.
        if (RenreNex.CONFIG.wave_magnification != 0.0) {
            magnification = RenreNex.CONFIG.wave_magnification;
        }

        // Magnification trades frequency for amplitude: with the default 2, frequency halves to
        // 0.0005 and amplitude doubles to 60.
        double modulatedFrequency = waveFrequencyRandomized / magnification;
        double modulatedAmplitude = waveAmplitude * magnification;

        // Square roots of specific numbers
        double fq1 = Math.sqrt(2.1);
        // These square-root factors give the four sines different periods, so their sum varies
        // less regularly than any single sine.
        double fq2 = Math.sqrt(28.3192026680207);
        double fq3 = Math.sqrt(3.7);
        double fq4 = Math.sqrt(1.9);

        // Calculate waves using the square roots
        double wave1 = modulatedAmplitude * Math.sin(2 * Math.PI * fq1 * modulatedFrequency * x + 1.0);
        double wave2 = modulatedAmplitude * Math.sin(2 * Math.PI * fq2 * modulatedFrequency * x);
        double wave3 = modulatedAmplitude * Math.sin(2 * Math.PI * fq3 * modulatedFrequency * x);
        double wave4 = modulatedAmplitude * Math.sin(2 * Math.PI * fq4 * modulatedFrequency * x);

        // Worked example with defaults at x = 0: wave1 is 60 × sin(1.0) ≈ 50.5 and the other three
        // are 0, so wave ≈ 25.2; the sum can never exceed 0.5 × 4 × 60 = 120 blocks.
        double wave = 0.5 * (wave1 + wave2 + wave3 + wave4);
        // adjustedZ, complexZ and mad_z before wrapping are the same sum: Z plus the equator
        // offset, the noise shift (noise × 30) and the X-dependent wave.
        double adjustedZ = z + noise * distortionAmplitude + wave + offset;
        // Position within the repeating band pattern of length 4 * equatorialDistance
        double mod = 4 * equatorialDistance;
        double mad_z = (z + offset + (noise * distortionAmplitude) + wave);
        // Java's % keeps the dividend's sign, so adding mod and taking % again maps into [0, 4 ×
        // eq). With eq 1000 and a sum of -500: -500 % 4000 = -500, then 3500 % 4000 = 3500. With
        // eq 0 the result is NaN, but every branch reading mad_z tests eq == 0 first.
        mad_z = ((mad_z % mod) + mod) % mod;

        // zp leaves out noise and wave, so the non-looping cutoff in the DEFAULT case is a
        // straight line in Z even though the bands inside it meander.
        double zp = z + offset;
        double complexZ = z + offset + noise * distortionAmplitude + wave;

        // Distortion/Bending of biomes to make it look not like perfect concentric circles
        double radius = equatorialDistance + noise * distortionAmplitude + wave;
        // distance uses raw x and z from the origin; only radius carries the distortion, so
        // circular rings wobble through their radius.
        double distance = Math.sqrt((double) x * x + (double) z * z);

        boolean randomize_underground = RenreNex.CONFIG.randomize_underground;
        double underground_line = RenreNex.CONFIG.randomize_underground_below_y;
        int underground_randomization_type = RenreNex.CONFIG.underground_randomization_type;
        // Percent settings become factors: modifier 10 adds 0.1, and mitigation 25 or -25 (abs)
        // scales by 0.75. Branches apply them as t × mitigation + modifier and then clamp, e.g.
        // 0.8 × 0.75 + 0.1 = 0.7.
        double globalTemperatureModifier = RenreNex.CONFIG.global_temperature_modifier_percentage / 100.0;
        double globalMitigation = 1 - Math.abs((RenreNex.CONFIG.global_temperature_mitigation_percentage / 100.0));

        double f1 = 0;
        double f2 = 0;

        // f1 weights the noise and f2 the computed value below the underground line: types 0 and 2
        // use pure noise, type 1 mixes 75% noise with 25% computed, and any other type uses pure
        // noise.
        if (underground_randomization_type == 0 || underground_randomization_type == 2) {
            f1 = 1;
            f2 = 0;
        } else if (underground_randomization_type == 1) {
            f1 = 0.75;
            f2 = 0.25;
        } else {
            // assume broken config fallback to below default.
            f1 = 1;
            f2 = 0;
        }

        double SavannaStart = 0;
        // Within one wrapped period of 4 eq, [0, 2/3 eq] and [4/3 eq, 4 eq] use the triangle-wave
        // model and (2/3 eq, 4/3 eq) the jungle model; with eq 1000 the edges are 666.7 and
        // 1333.3.
        double JungleStart = equatorialDistance * (2.0 / 3.0);
        double DesertStart2 = equatorialDistance * (4.0 / 3.0);
        double targetTemp = 1.0f;

        GenMode ActiveMode;
        // Maps the config integer to a layout: 1 simplified, 2 linear, 3 and 4 circular; 0 and any
        // other value become DEFAULT.
        switch (generationMode) {
            case 1:
                ActiveMode = GenMode.SIMPLIFIED;
                break;
            case 2:
                ActiveMode = GenMode.LINEAR;
                break;
            case 3:
                ActiveMode = GenMode.CIRCULAR;
                break;
            case 4:
                ActiveMode = GenMode.CIRCULAR;
                break;
            default:
                ActiveMode = GenMode.DEFAULT;
                break;
        }

        switch (ActiveMode) {
            case DEFAULT:
                // test for invalid equatorialDistance
                if (equatorialDistance == 0.0) {
                    // An equatorial distance of 0 would make the band formulas divide by zero, so
                    // the value is fixed at -1 instead.
                    targetTemp = -1.0;
                } else {
                    // Model: Asin(sin(pi*z/(2*eq))) based
                    if ((mad_z >= SavannaStart && mad_z <= JungleStart) || (mad_z >= DesertStart2 && mad_z <= (4 * equatorialDistance))) {
                        // Triangle wave of period 4 eq, rescaled and lifted by 0.2, then given the
                        // global modifier and clamp. asin(sin(θ)) folds θ into [-π/2, π/2]; with
                        // eq 1000 and adjustedZ 500 the inner term is asin(sin(π/4)) = π/4.
                        targetTemp = 0.7639437268410976 * Math.asin(Math.sin((Math.PI * adjustedZ) / (2 * equatorialDistance))) + 0.2;
                        targetTemp = Math.max(Math.min(1, (targetTemp * globalMitigation) + globalTemperatureModifier), -1);
                    } else if (mad_z > JungleStart && mad_z < DesertStart2) {
                        // Across (2/3 eq, 4/3 eq) the cosine runs from -0.5 to -1 and back, so
                        // this gives about 0.60 at the band edges and 2 × tanh(-2.5) + 2.3 ≈ 0.33
                        // at adjustedZ = eq; 10% noise is then mixed in, with no global modifier
                        // or clamp.
                        targetTemp = 2 * Math.tanh(2.5 * Math.cos((Math.PI * adjustedZ) / equatorialDistance)) + 2.3;
                        targetTemp = (0.9 * targetTemp) + (0.1 * random_t);
                    } else {
                        // fallback when outside every band
                        targetTemp = -1.0f;
                    }
                }
                // Without looping, points with zp at or beyond -eq or 3 eq are forced to -1, so
                // the map spans one band period measured from the equator offset.
                if (!loopingWorld) {
                    if (zp <= -1 * equatorialDistance || zp >= 3 * equatorialDistance) {
                        targetTemp = -1.0f;
                    }
                }
                if (y <= underground_line) {
                    if (randomize_underground)
                        targetTemp = (random_t * f1) + (targetTemp * f2);
                }
                break;
            case SIMPLIFIED:
                if (!loopingWorld) {
                    if (equatorialDistance == 0.0) {
                        targetTemp = -1.0f;
                    } else {
                        // Model: Asin(sin(pi*z/(2*eq))) based
                        if (!(complexZ >= (-1 * equatorialDistance) && complexZ <= (3 * equatorialDistance))) {
                            // Here the edge uses the distorted Z, so unlike the DEFAULT cutoff it
                            // follows the noise and wave.
                            targetTemp = -1.0f;
                        } else {
                            // Plain triangle wave ranging over [-1, 1] with period 4 eq: adjustedZ
                            // 0 gives 0, eq gives 1, 3 eq gives -1; with eq 1000, adjustedZ 500
                            // gives (2/π)(π/4) = 0.5.
                            targetTemp = (2 / Math.PI) * Math.asin(Math.sin((Math.PI * adjustedZ) / (2 * equatorialDistance)));
                            targetTemp = Math.max(Math.min(1, (targetTemp * globalMitigation) + globalTemperatureModifier), -1);
                        }
                    }
                } else {
                    // test for invalid equatorialDistance
                    if (equatorialDistance == 0.0) {
                        targetTemp = -1.0f;
                    } else {
                        // Model: Asin(sin(pi*z/(2*eq))) based
                        targetTemp = (2 / Math.PI) * Math.asin(Math.sin((Math.PI * adjustedZ) / (2 * equatorialDistance)));
                        targetTemp = Math.max(Math.min(1, (targetTemp * globalMitigation) + globalTemperatureModifier), -1);
                    }
                }
                if (y <= underground_line) {
                    if (randomize_underground)
                        targetTemp = (random_t * f1) + (targetTemp * f2);
                }
                break;
            case LINEAR:
                // Model: linear
                // independent of looping/loopingWorld
                targetTemp = Math.max(Math.min(1, (1 / equatorialDistance) * adjustedZ), -1);
                // Temperature rises linearly with distorted Z and reaches ±1 at adjustedZ = ±eq,
                // clamped beyond; eq 1000 and adjustedZ 250 give 0.25 before the global modifier.
                targetTemp = Math.max(Math.min(1, (targetTemp * globalMitigation) + globalTemperatureModifier), -1);
                if (y <= underground_line) {
                    if (randomize_underground)
                        targetTemp = (random_t * f1) + (targetTemp * f2);
                }
                break;
            case CIRCULAR:
                // Model: circular
                double r1 = radius / 4;  // 1/4 of radius
                // Ring edges sit at quarter steps of the distorted radius; radius 1000 gives 250,
                // 500, 750 and 1000.
                double r2 = radius / 2;  // 1/2 of radius
                double r3 = radius * 3 / 4;  // 3/4 of radius
                double r4 = radius;          // full radius

                // Determine temperatures for zones
                double tz1 = 0;  // Default temperature zone 1
                double tz2;
                double tz3;
                double tz4;

                // Mode 4 uses a fixed profile that is warm just outside the centre and cold at the
                // rim; mode 3 takes all four zones from config below.
                if (generationMode == 4) {
                    tz2 = 1;
                    tz3 = -0.5;
                    tz4 = -1;
                } else {
                    tz2 = random_t;   // Default temperature zone 2
                    tz3 = 1;  // Default temperature zone 3
                    tz4 = -1; // Default temperature zone 4
                }

                if (generationMode == 3) {
                    // Retrieve temperature zones from CONFIG, 8 means random
                    tz1 = RenreNex.CONFIG.temperature_zone_1;
                    // A zone value of exactly 8 means use the vanilla temperature noise at this
                    // point rather than a fixed value.
                    if (tz1 == 8) {
                        tz1 = random_t;
                    }
                    tz2 = RenreNex.CONFIG.temperature_zone_2;
                    if (tz2 == 8) {
                        tz2 = random_t;
                    }
                    tz3 = RenreNex.CONFIG.temperature_zone_3;
                    if (tz3 == 8) {
                        tz3 = random_t;
                    }
                    tz4 = RenreNex.CONFIG.temperature_zone_4;
                    if (tz4 == 8) {
                        tz4 = random_t;
                    }
                }

                // Continuous temperature calculation based on distance
                if (equatorialDistance == 0) {
                    targetTemp = -1.0f;
                } else {
                    // Linear interpolation between neighbouring zones: with radius 1000 and
                    // distance 300 the point is (300 − 250) / 250 = 0.2 of the way from tz1 to
                    // tz2. Zone values are not clamped, so config values outside [-1, 1] pass
                    // through.
                    if (distance <= r1) {
                        targetTemp = tz1;
                    } else if (distance <= r2) {
                        // Smooth transition from tz1 to tz2
                        targetTemp = tz1 + (tz2 - tz1) * ((distance - r1) / (r2 - r1));
                    } else if (distance <= r3) {
                        // Smooth transition from tz2 to tz3
                        targetTemp = tz2 + (tz3 - tz2) * ((distance - r2) / (r3 - r2));
                    } else if (distance <= r4) {
                        // Smooth transition from tz3 to tz4
                        targetTemp = tz3 + (tz4 - tz3) * ((distance - r3) / (r4 - r3));
                    } else {
                        // Beyond the distorted radius the outer zone value holds at any distance.
                        targetTemp = tz4;  // Beyond r4, constant temperature
                    }
                }

                if (y <= underground_line) {
                    if (randomize_underground) {
                        targetTemp = (random_t * f1) + (targetTemp * f2);
                    }
                }
                break;
            default:
                // fallback to modified "default" case
                // test for invalid equatorialDistance
                if (equatorialDistance == 0.0) {
                    targetTemp = -1.0f;
                } else {
                    // Model: Asin(sin(pi*z/(2*eq))) based
                    if ((mad_z >= SavannaStart && mad_z <= JungleStart) || (mad_z >= DesertStart2 && mad_z <= (4 * equatorialDistance))) {
                        targetTemp = 0.7639437268410976 * Math.asin(Math.sin((Math.PI * adjustedZ) / (2 * equatorialDistance))) + 0.2;
                        targetTemp = Math.max(Math.min(1, (targetTemp * globalMitigation) + globalTemperatureModifier), -1);
                    } else if (mad_z > JungleStart && mad_z < DesertStart2) {
                        // Same bands as the DEFAULT case, except that the jungle value here is
                        // kept without the 10% noise mix.
                        targetTemp = 2 * Math.tanh(2.5 * Math.cos((Math.PI * adjustedZ) / equatorialDistance)) + 2.3;
                    } else {
                        // fallback when outside every band
                        targetTemp = -1.0f;
                    }
                }
                if (!loopingWorld) {
                    if (zp <= -1 * equatorialDistance || zp >= 3 * equatorialDistance) {
                        targetTemp = -1.0f;
                    }
                }
                if (y <= underground_line) {
                    if (randomize_underground)
                        targetTemp = (random_t * f1) + (targetTemp * f2);
                }
                break;
        }

        // Narrowed to float because Climate.target takes float parameters.
        return (float) targetTemp; // Custom temperature calculation
    }

    /**
     * Gets humidity from the same config, seeded noise and X-wave as the temperature calculation,
     * plus a second wave along Z that bends X-aligned humidity bands. In DEFAULT mode dry, jungle
     * and pole bands are laid over the wrapped Z, and two stripes take their dryness from the
     * final temperature at this point.
     */
    private float customHumidityCalculation(int x, int y, int z) {
        DensityFunction.SinglePointContext context = new DensityFunction.SinglePointContext(x, y, z);
        DensityFunction humidity = ((DataAccessor) this).getHumidity();
        DensityFunction temperature = ((DataAccessor) this).getTemperature();
        // Both vanilla noises are read; random_t only jitters the X-wave frequency, which makes
        // this wave identical to the one in the temperature calculation.
        double random_u = (float) humidity.compute(context);
        double random_t = (float) temperature.compute(context);

        double equatorialDistance = RenreNex.CONFIG.equatorial_distance;
        double humidityBandsWidth = RenreNex.CONFIG.humidity_bands_width;
        boolean loopingWorld = RenreNex.CONFIG.looping_world;
        int generationMode = RenreNex.CONFIG.generation_mode;
        double offset = RenreNex.CONFIG.equator_offset;


        // Wave and noise parameters
        double scale = 6.0;
        double distortionAmplitude = 30.0;
        double waveFrequency = 0.001;
        double waveFrequencyRandomized = waveFrequency * (1.0 + random_t * 0.01);
        double waveAmplitude = 30.0;
        double noise = noiseGenerator.getNoise(x, z, scale);

        // Wave magnification setup
        double magnification = 2.0;
        if (RenreNex.CONFIG.wave_magnification != 0.0) {
            magnification = RenreNex.CONFIG.wave_magnification;
        }

        double modulatedFrequency = waveFrequencyRandomized / magnification;
        double modulatedAmplitude = waveAmplitude * magnification;

        // Square roots of specific numbers
        double fq1 = Math.sqrt(2.1);
        double fq2 = Math.sqrt(28.3192026680207);
        double fq3 = Math.sqrt(3.7);
        double fq4 = Math.sqrt(1.9);

        double wave1 = modulatedAmplitude * Math.sin(2 * Math.PI * fq1 * modulatedFrequency * x + 1.0);
        double wave2 = modulatedAmplitude * Math.sin(2 * Math.PI * fq2 * modulatedFrequency * x);
        double wave3 = modulatedAmplitude * Math.sin(2 * Math.PI * fq3 * modulatedFrequency * x);
        double wave4 = modulatedAmplitude * Math.sin(2 * Math.PI * fq4 * modulatedFrequency * x);

        double wave = 0.5 * (wave1 + wave2 + wave3 + wave4);

        // The Z-wave reuses the amplitude and square-root factors but takes its frequency jitter
        // from the humidity noise and runs along z, so adjustedX shifts with Z.
        double waveUFrequencyRandomized = waveFrequency * (1.0 + random_u * 0.01);
        double modulatedUFrequency = waveUFrequencyRandomized / magnification;

        double uwave1 = modulatedAmplitude * Math.sin(2 * Math.PI * fq1 * modulatedUFrequency * z + 1.0);
        double uwave2 = modulatedAmplitude * Math.sin(2 * Math.PI * fq2 * modulatedUFrequency * z);
        double uwave3 = modulatedAmplitude * Math.sin(2 * Math.PI * fq3 * modulatedUFrequency * z);
        double uwave4 = modulatedAmplitude * Math.sin(2 * Math.PI * fq4 * modulatedUFrequency * z);

        double uwave = 0.5 * (uwave1 + uwave2 + uwave3 + uwave4);


        // adjustedX feeds only the optional humidity bands of the simplified and linear modes.
        double adjustedX = x + (noise * distortionAmplitude) + uwave;

        // Noise-induced radial distortion
        double radius = equatorialDistance + (noise * distortionAmplitude) + wave;

        // Distance calculations
        double distance = Math.sqrt((double) x * x + (double) z * z);

        // Sky humidity banding option
        boolean humidityBands = false;
        // This option is read only by the simplified and linear cases.
        if (RenreNex.CONFIG.enable_humidity_bands) {
            humidityBands = true;
        }

        double mod = 4 * equatorialDistance;
        double mad_z = (z + offset + (noise * distortionAmplitude) + wave);
        // Same wrapping as in the temperature calculation, on the same sum, so both calculations
        // see identical band positions.
        mad_z = ((mad_z % mod) + mod) % mod;

        double adjustedZ = z + noise * distortionAmplitude + wave + offset;
        double zp = z + offset;

        double complexZ = z + offset + noise * distortionAmplitude + wave;

        // New North/South pole coordinates
        double NPoleWaveZ = noise * distortionAmplitude + wave - (1 * equatorialDistance);
        // Pole limits include the noise and wave term: zp <= NPoleWaveZ is the same as zp − (noise
        // × 30 + wave) <= −eq, so the non-looping cutoff bends with the bands.
        double SPoleWaveZ = noise * distortionAmplitude + wave +(3 * equatorialDistance);

        // Edges in thirds of eq over the wrapped range [0, 4 eq); with eq 900 they fall at 300,
        // 600, 1200, 1500, 1800, 2400 and 3000.
        double JungleStart = equatorialDistance * (2.0 / 3.0);
        double DesertStart2 = equatorialDistance * (4.0 / 3.0);
        double SavannaStart = 0;
        double DesertStart = equatorialDistance * (1.0 / 3.0);
        double SavannaStart2 = equatorialDistance * (5.0 / 3.0);
        double PoleStart2 = equatorialDistance * (8.0 / 3.0); // pole or desert
        double ColdStart3 = equatorialDistance * (10.0 / 3.0); // always Cold pole case

        double TempStart2 = equatorialDistance * (6.0 / 3.0);


        boolean randomize_underground = RenreNex.CONFIG.randomize_underground;
        double underground_line = RenreNex.CONFIG.randomize_underground_below_y;
        int underground_randomization_type = RenreNex.CONFIG.underground_randomization_type;

        double f1 = 0;
        double f2 = 0;

        if (underground_randomization_type == 0 || underground_randomization_type == 2) {
            f1 = 1;
            f2 = 0;
        } else if (underground_randomization_type == 1) {
            f1 = 0.75;
            f2 = 0.25;
        } else {
            // assume broken config fallback to below default.
            f1 = 1;
            f2 = 0;
        }

        boolean extra_bands = false;
        // If reading the option throws, extra bands stay off.
        try {
            extra_bands = RenreNex.CONFIG.extra_bands;
        } catch (Exception e) {
            // keep the default when the option can't be read
        }

        // get sanitized temperature value
        float temperatureValue = customTemperatureCalculation(x, y, z);

        GenMode ActiveMode;

        switch (generationMode) {
            case 1:
                ActiveMode = GenMode.SIMPLIFIED;
                break;
            case 2:
                ActiveMode = GenMode.LINEAR;
                break;
            case 3:
                ActiveMode = GenMode.CIRCULAR;
                break;
            case 4:
                ActiveMode = GenMode.CIRCULAR;
                break;
            default:
                ActiveMode = GenMode.DEFAULT;
                break;
        }

        double targetHumidity;
        switch (ActiveMode) {
            case DEFAULT: {
                boolean underJungle = false;
                // test for invalid equatorialDistance
                if (equatorialDistance == 0.0) {
                    targetHumidity = -1.0f;
                } else {
                    // The dry stripes [0, eq/3] and [5/3 eq, 2 eq] are tested first, so they take
                    // precedence at shared edges.
                    if ((mad_z >= SavannaStart && mad_z <= DesertStart) || (mad_z >= SavannaStart2 && mad_z <= TempStart2)) {
                        targetHumidity = -1.0f;
                    } else if (extra_bands && (mad_z >= JungleStart && mad_z <= DesertStart2)) {
                        // Replaces the hard ±1 jungle pattern with a smooth one: cos(2π adjustedZ
                        // / eq) changes sign every half eq, tanh softens the steps, and the result
                        // is scaled by 0.8, lifted by 0.15, then mixed 70/30 with noise.
                        targetHumidity = 0.8 * Math.tanh(2 * Math.cos((2 * Math.PI * adjustedZ) / (equatorialDistance))) + 0.15;
                        targetHumidity = (0.7 * targetHumidity) + (0.3 * random_u);

                        // underJungle keeps jungle humidity out of the underground blend unless
                        // the underground type is 2.
                        if (underground_randomization_type == 2) {
                        } else {
                            underJungle = true;
                        }
                    } else if (mad_z >= JungleStart && mad_z <= DesertStart2) {
                        // signum yields -1, 0 or 1; at adjustedZ = eq, cos(2π) = 1, so humidity
                        // becomes 0.7 + 0.3 × random_u.
                        targetHumidity = Math.signum(Math.cos((2 * Math.PI * adjustedZ) / (equatorialDistance)));
                        targetHumidity = (0.7 * targetHumidity) + (0.3 * random_u);

                        if (underground_randomization_type == 2) {
                        } else {
                            underJungle = true;
                        }
                    } else {
                        if (mad_z >= PoleStart2 && mad_z <= ColdStart3) {
                            // The stripe [8/3 eq, 10/3 eq] is always dry.
                            targetHumidity = -1.0f;
                        } else if ((mad_z >= DesertStart && mad_z <= JungleStart)
                                || (mad_z >= DesertStart2 && mad_z <= SavannaStart2)) {

                            // temperatureValue is the full temperature result, including global
                            // modifiers and underground blending, so these transition stripes are
                            // dry wherever it is at most 0.65.
                            if (temperatureValue <= 0.65) {
                                targetHumidity = -1.0;
                            } else {
                                targetHumidity = (float) humidity.compute(context);
                            }
                        } else {
                            targetHumidity = (float) humidity.compute(context);
                        }
                    }
                }

                if (!loopingWorld) {
                    // Without looping, humidity is -1 at and beyond the bent pole limits.
                    if (zp >= SPoleWaveZ || zp <= NPoleWaveZ) {
                        targetHumidity = -1.0f;
                    }
                }

                if (y <= underground_line) {
                    // Below the line, jungle points flagged above keep their computed humidity;
                    // all others are blended with noise using f1 and f2.
                    if (randomize_underground && !underJungle)
                        targetHumidity = (random_u * f1) + (targetHumidity * f2);
                }

                break;
            }

            case SIMPLIFIED:
                targetHumidity = (float) humidity.compute(context);

                if (humidityBands) {
                    // Bands replace the noise entirely with a triangle wave in adjustedX of period
                    // 4 × humidity_bands_width; width 500 and adjustedX 250 give (2/π)(π/4) = 0.5.
                    targetHumidity = (2 / Math.PI) * Math.asin(Math.sin((Math.PI * adjustedX) / (2 * humidityBandsWidth)));
                }
                if (!loopingWorld) {
                    if (!(complexZ >= (-1 * equatorialDistance) && complexZ <= (3 * equatorialDistance))) {
                        targetHumidity = -1.0f;
                    }
                }

                if (y <= underground_line) {
                    if (randomize_underground)
                        targetHumidity = (random_u * f1) + (targetHumidity * f2);
                }

                break;

            case LINEAR:
                targetHumidity = (float) humidity.compute(context);

                if (humidityBands) {
                    targetHumidity = (2 / Math.PI) * Math.asin(Math.sin((Math.PI * adjustedX) / (2 * humidityBandsWidth)));
                }

                // Only the northern side is cut off here: distorted Z below -eq is dry, with no
                // southern limit and regardless of looping.
                if (!(complexZ >= (-1 * equatorialDistance))) {
                    targetHumidity = -1.0f;
                }

                if (y <= underground_line) {
                    if (randomize_underground)
                        targetHumidity = (random_u * f1) + (targetHumidity * f2);
                }

                break;

            case CIRCULAR:
                // Mode circular

                // test for invalid equatorialDistance
                if (equatorialDistance == 0.0) {
                    targetHumidity = -1.0f;
                } else {
                    // Inside the distorted radius humidity is the plain vanilla noise; outside it
                    // is -1.
                    if (distance > radius) {
                        targetHumidity = -1.0f;
                    } else {
                        targetHumidity = random_u;
                    }
                }

                if (y <= underground_line) {
                    if (randomize_underground)
                        targetHumidity = (random_u * f1) + (targetHumidity * f2);
                }

                break;

            default: {
                boolean underJungle2 = false;

                // test for invalid equatorialDistance
                if (equatorialDistance == 0.0) {
                    targetHumidity = -1.0f;
                } else {
                    // Same bands as the DEFAULT case, but the transition stripes skip the
                    // temperature test and always use noise.
                    if ((mad_z >= SavannaStart && mad_z <= DesertStart) || (mad_z >= SavannaStart2 && mad_z <= TempStart2)) {
                        targetHumidity = -1.0f;
                    } else if (extra_bands && (mad_z >= JungleStart && mad_z <= DesertStart2)) {
                        targetHumidity = 0.8 * Math.tanh(2 * Math.cos((2 * Math.PI * adjustedZ) / (equatorialDistance))) + 0.15;
                        targetHumidity = (0.7 * targetHumidity) + (0.3 * random_u);

                        if (underground_randomization_type == 2) {
                        } else {
                            boolean underJungle = true;
                        }
                    } else if (mad_z >= JungleStart && mad_z <= DesertStart2) {
                        targetHumidity = Math.signum(Math.cos((2 * Math.PI * adjustedZ) / (equatorialDistance)));
                        targetHumidity = (0.7 * targetHumidity) + (0.3 * random_u);

                        if (underground_randomization_type == 2) {
                        } else {
                            boolean underJungle = true;
                        }
                    } else {
                        if (mad_z >= PoleStart2 && mad_z <= ColdStart3) {
                            targetHumidity = -1.0f;
                        } else {
                            targetHumidity = (float) humidity.compute(context);
                        }
                    }
                }

                if (!loopingWorld) {
                    if (zp >= SPoleWaveZ || zp <= NPoleWaveZ) {
                        targetHumidity = -1.0f;
                    }
                }

                if (y <= underground_line) {
                    if (randomize_underground && !underJungle2)
                        targetHumidity = (random_u * f1) + (targetHumidity * f2);
                }

                break;
            }
        }
        return (float) targetHumidity;
    }

}
