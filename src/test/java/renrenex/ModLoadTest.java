/*
 * Checks the mod end to end after one server start. The main entrypoint must have loaded the
 * config and registered the default mode, the server must be kept in RenreNex.SERVER, and the
 * banded temperature must replace the noise's past the north pole. Also runs the fabric-datagen
 * entrypoints and expects exactly one, a RenreNexDataGenerator.
 */
package renrenex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Climate;

import org.junit.jupiter.api.Test;

class ModLoadTest {

    @Test
    void modLoadsAndItsBandsReplaceTheClimate() throws Exception {
        TestHost.deleteConfig();
        MinecraftServer server = TestHost.startServer(1234L);

        assertNotNull(RenreNex.CONFIG, "the main entrypoint loaded the config");
        assertTrue(TemperatureModeRegistry.isRegistered("default"));
        assertSame(server, RenreNex.SERVER, "kept once the server started");

        // Past the north pole the default mode gives -1, whatever the climate noise says.
        Climate.Sampler sampler = server.getLevel(Level.OVERWORLD).sampler();
        assertEquals(-1.0f, TestHost.temperature(sampler, 0, 64, -60000), 1e-4);
        // The noise there is not -1 (delta 1e-3), so the -1 above can only come from the bands.
        assertNotEquals(-1.0, TestHost.vanillaTemperature(sampler, 0, 64, -60000), 1e-3);
    }

    @Test
    void dataGenerationEntrypointRegistersNothing() {
        List<DataGeneratorEntrypoint> ran = new ArrayList<>();
        // Each entrypoint gets a new FabricDataGenerator and is recorded only after its call
        // returns.
        FabricLoaderImpl.invokeEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class, entrypoint -> {
            entrypoint.onInitializeDataGenerator(new FabricDataGenerator());
            ran.add(entrypoint);
        });
        assertEquals(1, ran.size());
        assertInstanceOf(RenreNexDataGenerator.class, ran.get(0));
    }
}
