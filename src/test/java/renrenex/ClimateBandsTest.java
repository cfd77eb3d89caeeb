/*
 * Checks the overworld sampler's temperature and humidity under each config option, against a
 * server started once with seed 1234. Tests change RenreNex.CONFIG fields directly, with no
 * reload, so they rely on the sampler reading the live config on each call. Positions are block
 * coordinates that TestHost turns into quart positions, and the results are unquantized
 * target-point values.
 */
package renrenex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Climate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClimateBandsTest {
    private static Climate.Sampler sampler;

    @BeforeAll
    static void start() throws Exception {
        // Deleted so that, if this is the first start in the JVM, it loads defaults rather than
        // values saved by an earlier test class.
        TestHost.deleteConfig();
        sampler = TestHost.startServer(1234L).getLevel(Level.OVERWORLD).sampler();
    }

    @BeforeEach
    void defaults() {
        // Tests mutate the shared static config, so a fresh ModConfig here keeps a mode set in one
        // test from leaking into the next.
        RenreNex.CONFIG = new ModConfig();
    }

    private static float t(int x, int y, int z) {
        return TestHost.temperature(sampler, x, y, z);
    }

    @Test
    void theBandsFollowTheSeedGivenToTheServer() {
        RenreNex.CONFIG.generation_mode = 2;
        RenreNex.CONFIG.equatorial_distance = 1000;
        // The config is set before these servers start. Seeds 1, 0x80000 and 1 again: at block x
        // 800 the two seeds must give different temperatures, the same seed must give the same
        // value, and WorldSeedHolder must hold the seed of the latest server.
        float first = TestHost.temperature(TestHost.startServer(1L).getLevel(Level.OVERWORLD).sampler(), 800, 64, 0);
        assertEquals(1L, WorldSeedHolder.getSeed());
        float second = TestHost.temperature(TestHost.startServer(0x80000L).getLevel(Level.OVERWORLD).sampler(), 800, 64, 0);
        float again = TestHost.temperature(TestHost.startServer(1L).getLevel(Level.OVERWORLD).sampler(), 800, 64, 0);
        // With a delta of 0.01, this passes only if the two temperatures differ by more than 0.01.
        assertNotEquals(first, second, 0.01f);
        assertEquals(first, again);
    }

    @Test
    void generationModePicksTheShape() {
        RenreNex.CONFIG.generation_mode = 1;
        // Mode 1 with the default equatorial_distance of 50000: z 50000 lies on the equator and z
        // -50000 at the north pole.
        assertTrue(t(0, 64, 50000) > 0.99f, "equator");
        assertTrue(t(0, 64, -50000) < -0.99f, "north pole");
    }

    @Test
    void addonModeRegisteredUnderAnIdIsUsed() {
        // The same id goes into both registries, and mode 101 reads custom_mode_id_1. Temperature
        // is therefore the constant 0.42 and humidity -0.3, within 1e-4 once quantized.
        TemperatureModeRegistry.register("test:flat", ctx -> 0.42);
        HumidityModeRegistry.register("test:flat", ctx -> -0.3);
        RenreNex.CONFIG.generation_mode = 101;
        RenreNex.CONFIG.custom_mode_id_1 = "test:flat";
        assertEquals(0.42f, t(100, 64, 2000), 1e-4);
        assertEquals(-0.3f, TestHost.humidity(sampler, 100, 64, 2000), 1e-4);
    }

    @Test
    void sixZoneModesReachTheirOwnCalculators() {
        // At (4900, 4900) the straight-line distance from the origin is about 6930, which is past
        // 6000, while each axis alone is only 4900.
        RenreNex.CONFIG.equatorial_distance = 6000;
        RenreNex.CONFIG.temperature_zone_4 = 0.5;
        RenreNex.CONFIG.temperature_zone_5 = 0.5;
        RenreNex.CONFIG.temperature_zone_6 = -0.5;
        // Past the circle's edge, but between the square's zones 4 and 5.
        RenreNex.CONFIG.generation_mode = 7;
        assertEquals(-0.5f, t(4900, 64, 4900), 1e-4, "circle, configured zone 6");
        // Modes 7 and 9 read the configured zone temperatures, so they give exactly -0.5 and 0.5;
        // modes 8 and 10 use fixed values.
        RenreNex.CONFIG.generation_mode = 9;
        assertEquals(0.5f, t(4900, 64, 4900), 1e-4, "square, configured zones 4 and 5");
        RenreNex.CONFIG.generation_mode = 8;
        assertEquals(-1.0f, t(4900, 64, 4900), 1e-4, "circle, fixed zone 6");
        RenreNex.CONFIG.generation_mode = 10;
        float square = t(4900, 64, 4900);
        // Mode 10 is expected to blend the two fixed zones, so the result lies strictly inside
        // (-0.5, 0.1) rather than on either zone's value.
        assertTrue(square > -0.5f && square < 0.1f, "square, between fixed zones 5 and 6: " + square);
    }

    @Test
    void influenceBlendsTheBandsWithTheClimateNoise() {
        // Influence is a percentage. At z -60000, past the north pole, the band is -1, so at 50 a
        // noise value of 0.2 gives 0.5 * -1 + 0.5 * 0.2 = -0.4. At 0 the result is the noise
        // alone.
        double vanilla = TestHost.vanillaTemperature(sampler, 0, 64, -60000);
        RenreNex.CONFIG.natural_temperature_influence = 0;
        assertEquals(vanilla, t(0, 64, -60000), 1e-3);
        RenreNex.CONFIG.natural_temperature_influence = 50;
        assertEquals(0.5 * -1 + 0.5 * vanilla, t(0, 64, -60000), 1e-3);
    }

    @Test
    void zeroEquatorialDistanceIsColdAndDryEverywhere() {
        // An equatorial distance of 0 pins both temperature and humidity to -1, in the default
        // mode and in mode 1.
        RenreNex.CONFIG.equatorial_distance = 0;
        assertEquals(-1.0f, t(0, 64, 0), 1e-4);
        assertEquals(-1.0f, TestHost.humidity(sampler, 0, 64, 0), 1e-4);
        RenreNex.CONFIG.generation_mode = 1;
        assertEquals(-1.0f, t(0, 64, 0), 1e-4);
    }

    @Test
    void pastTheSouthPoleOnlyALoopingWorldWarmsAgain() {
        // z 200000 is four default distances south. Without looping it stays at -1; with
        // looping_world it warms to above -0.5.
        assertEquals(-1.0f, t(0, 64, 200000), 1e-4);
        RenreNex.CONFIG.looping_world = true;
        assertTrue(t(0, 64, 200000) > -0.5f);
    }

    @Test
    void undergroundRandomizationMixesInTheNoiseBelowTheLine() {
        // The default underground type is 1. At y 0 the result is 0.75 noise plus 0.25 band, so a
        // noise value of 0.4 gives 0.3 - 0.25 = 0.05. At y 64 it stays -1, and type 0 gives the
        // noise alone.
        RenreNex.CONFIG.randomize_underground = true;
        double vanilla = TestHost.vanillaTemperature(sampler, 0, 0, -60000);
        assertEquals(0.75 * vanilla + 0.25 * -1, t(0, 0, -60000), 1e-3, "type 1 below y 45");
        assertEquals(-1.0f, t(0, 64, -60000), 1e-4, "above the line");
        RenreNex.CONFIG.underground_randomization_type = 0;
        assertEquals(vanilla, t(0, 0, -60000), 1e-3, "type 0");
    }

    @Test
    void unknownCustomIdFallsBackToDefault() {
        // This is taken under the default mode 0. Mode 102 with an unregistered id must give
        // exactly the same value, and the lookup must not register the id.
        float byDefault = t(300, 64, 30000);
        RenreNex.CONFIG.generation_mode = 102;
        RenreNex.CONFIG.custom_mode_id_2 = "missing:mode";
        assertEquals(byDefault, t(300, 64, 30000));
        assertFalse(TemperatureModeRegistry.isRegistered("missing:mode"));
    }
}
