/*
 * Runs with terrablender among the loaded mods. It checks that TerraBlender's
 * IExtendedParameterList is mixed into the nether's parameter list. It also checks that a nether
 * level built over a RecordingList routes its biome lookup through findValuePositional with the
 * given coordinates and returns the vanilla climate's pick. Finally, the plugin must apply
 * TerrablenderCompatPatch in this run.
 */
package renrenex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

import org.junit.jupiter.api.Test;

import terrablender.worldgen.IExtendedParameterList;

/** Runs with the TerraBlender stand-in installed, in a Surefire run of its own. */
class TerraBlenderCompatTest {

    /** Records each positional lookup that reaches it. */
    static class RecordingList extends Climate.ParameterList<Holder<Biome>> implements IExtendedParameterList<Holder<Biome>> {
        /**
         * One "x y z" string per positional call, in call order.
         */
        final List<String> lookups = new ArrayList<>();

        RecordingList(List<Map.Entry<Climate.TargetPoint, Holder<Biome>>> values) {
            super(values);
        }

        @Override
        public Holder<Biome> findValuePositional(Climate.TargetPoint target, int x, int y, int z) {
            lookups.add(x + " " + y + " " + z);
            // Defers to plain findValue, so the result matches a list without positional lookup.
            return findValue(target);
        }
    }

    private static Map.Entry<Climate.TargetPoint, Holder<Biome>> biome(String name, float temperature, float humidity) {
        // The other four climate parameters are 0, and the four test biomes sit 0.3 out along
        // temperature or humidity.
        return Map.entry(Climate.target(temperature, humidity, 0, 0, 0, 0), Holder.direct(new Biome(name)));
    }

    @Test
    void netherBiomeComesThroughThePositionalLookup() throws Exception {
        TestHost.deleteConfig();
        assertTrue(FabricLoader.getInstance().isModLoaded("terrablender"));
        ServerLevel nether = TestHost.startServer(99L).getLevel(Level.NETHER);
        assertInstanceOf(IExtendedParameterList.class, ((MultiNoiseBiomeSource) nether.getChunkSource().getGenerator().getBiomeSource()).parameters(),
                "TerraBlender's own mixin applied");

        RecordingList list = new RecordingList(List.of(biome("warm", 0.3f, 0), biome("cold", -0.3f, 0), biome("wet", 0, 0.3f), biome("dry", 0, -0.3f)));
        ServerLevel level = new ServerLevel(Level.NETHER, new NoiseBasedChunkGenerator(new MultiNoiseBiomeSource(list)), nether.sampler());
        level.generateChunk(0, 0);
        // Generating the chunk makes lookups of its own; clearing them leaves only the one made by
        // getNoiseBiome.
        list.lookups.clear();
        Holder<Biome> picked = level.getNoiseBiome(1, 16, 2);
        // Exactly one positional lookup, with the coordinates passed through unchanged.
        assertEquals(List.of("1 16 2"), list.lookups);
        // Without multidimensional_bands the nether pick must match what the vanilla sample
        // selects at the same point.
        assertEquals(list.findValue(MultiNoiseUtilHelper.VanillaSample(nether.sampler(), 1, 16, 2)), picked);
    }

    @Test
    void pluginAppliesTheTerraBlenderPatchWhenTerraBlenderIsLoaded() {
        assertTrue(new RenreNexPluginMixin().shouldApplyMixin("net.minecraft.world.level.biome.MultiNoiseBiomeSource",
                "renrenex.mixin.TerrablenderCompatPatch"));
    }
}
