// Stand-in for Minecraft's MultiNoiseBiomeSource (Minecraft is not served by any registry here): the biome nearest to the
// sampled climate.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource extends BiomeSource {
    private final Climate.ParameterList<Holder<Biome>> parameters;

    public MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) {
        this.parameters = parameters;
    }

    /** Takes quart coordinates. */
    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        return getNoiseBiome(sampler.sample(x, y, z));
    }

    public Holder<Biome> getNoiseBiome(Climate.TargetPoint point) {
        return parameters().findValue(point);
    }

    public Climate.ParameterList<Holder<Biome>> parameters() {
        return parameters;
    }
}
