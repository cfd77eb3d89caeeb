// Stand-in for Minecraft's Biome (Minecraft is not served by any registry here): a name is enough.
package net.minecraft.world.level.biome;

public record Biome(String name) {
    @Override
    public String toString() {
        return name;
    }
}
