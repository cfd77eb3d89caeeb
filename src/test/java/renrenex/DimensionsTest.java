/*
 * Checks whether biome lookups follow the banded climate: the nether gets the vanilla pick unless
 * multidimensional_bands is set, while the overworld keeps the banded pick. Each test first scans
 * z along x 0 for a spot where the two climates pick different biomes, so an equal result shows
 * which climate was used. The plugin's choice of mixins is checked too, for the mods present in
 * this run.
 */
package renrenex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DimensionsTest {
    /**
     * Surface height in quart units, as sampler and biome lookups take it.
     */
    private static final int Y = QuartPos.fromBlock(ServerLevel.SURFACE_Y);

    @BeforeAll
    static void start() throws Exception {
        TestHost.deleteConfig();
    }

    @BeforeEach
    void defaults() {
        RenreNex.CONFIG = new ModConfig();
    }

    private static MultiNoiseBiomeSource source(ServerLevel level) {
        return (MultiNoiseBiomeSource) level.getChunkSource().getGenerator().getBiomeSource();
    }

    private static Holder<Biome> banded(ServerLevel level, int quartZ) {
        // banded resolves the sampler's own sample, which the mod replaces with its bands; vanilla
        // resolves the point from MultiNoiseUtilHelper.VanillaSample, and both use the same
        // parameter list.
        return source(level).parameters().findValue(level.sampler().sample(0, Y, quartZ));
    }

    private static Holder<Biome> vanilla(ServerLevel level, int quartZ) {
        return source(level).parameters().findValue(MultiNoiseUtilHelper.VanillaSample(level.sampler(), 0, Y, quartZ));
    }

    /** A quart z along x = 0 where the banded and the vanilla climate pick different biomes. */
    private static int disputedZ(ServerLevel level) {
        // Steps 64 quarts, or 256 blocks, and has no upper bound, so it loops until the two
        // climates pick different biomes.
        for (int quartZ = 0; ; quartZ += 64) {
            if (!banded(level, quartZ).equals(vanilla(level, quartZ))) return quartZ;
        }
    }

    @Test
    void netherChunksGetTheVanillaBiomeFromTheFirstOn() {
        ServerLevel nether = TestHost.startServer(99L).getLevel(Level.NETHER);
        int z = disputedZ(nether);
        // The first chunk's biomes are picked before it spawns mobs; [0] is quart (0, z).
        assertEquals(vanilla(nether, z), nether.generateChunk(0, QuartPos.toBlock(z) >> 4)[0]);
        // A new source over the same parameters is not the level's own source, so nothing tagged
        // it at level creation. It keeps the banded pick until a generator wrapping it spawns
        // mobs.
        MultiNoiseBiomeSource untagged = new MultiNoiseBiomeSource(source(nether).parameters());
        assertEquals(banded(nether, z), untagged.getNoiseBiome(0, Y, z, nether.sampler()), "an untagged source keeps the banded pick");
        new NoiseBasedChunkGenerator(untagged).spawnOriginalMobs(new WorldGenRegion(nether));
        assertEquals(vanilla(nether, z), untagged.getNoiseBiome(0, Y, z, nether.sampler()), "spawning mobs tags the source");
    }

    @Test
    void multidimensionalBandsKeepTheBandedPickInTheNether() {
        // Set before the server starts; the nether then keeps the banded pick even after a chunk
        // is generated.
        RenreNex.CONFIG.multidimensional_bands = true;
        ServerLevel nether = TestHost.startServer(99L).getLevel(Level.NETHER);
        int z = disputedZ(nether);
        nether.generateChunk(0, QuartPos.toBlock(z) >> 4);
        assertEquals(banded(nether, z), nether.getNoiseBiome(0, Y, z));
    }

    @Test
    void theOverworldKeepsTheBandedPick() {
        ServerLevel overworld = TestHost.startServer(99L).getLevel(Level.OVERWORLD);
        int z = disputedZ(overworld);
        overworld.generateChunk(0, QuartPos.toBlock(z) >> 4);
        // The overworld's source is tagged with its dimension yet still keeps the banded pick.
        assertEquals(Level.OVERWORLD, ((DimensionAwareBiomeSource) source(overworld)).renrenex$getDimensionKey());
        assertEquals(banded(overworld, z), overworld.getNoiseBiome(0, Y, z));
    }

    @Test
    void pluginGatesCompatibilityMixinsOnTheirModsAndNoiseSelectorOnItsPlaceholder() {
        RenreNexPluginMixin plugin = new RenreNexPluginMixin();
        String target = "net.minecraft.world.level.biome.MultiNoiseBiomeSource";
        // Neither terrablender nor blueprint is among the mods in this run, so their patches are
        // skipped. NoiseSelector applies because ntplaceholder is absent, and DimensionManager is
        // applied regardless.
        assertFalse(plugin.shouldApplyMixin(target, "renrenex.mixin.TerrablenderCompatPatch"), "terrablender absent");
        assertFalse(plugin.shouldApplyMixin(target, "renrenex.mixin.BlueprintCompatPatch"), "blueprint absent");
        assertTrue(plugin.shouldApplyMixin(target, "renrenex.mixin.NoiseSelector"), "ntplaceholder absent");
        assertTrue(plugin.shouldApplyMixin(target, "renrenex.mixin.DimensionManager"));
    }
}
