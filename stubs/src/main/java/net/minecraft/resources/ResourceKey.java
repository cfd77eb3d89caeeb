// Stand-in for Minecraft's ResourceKey (Minecraft is not served by any registry here).
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
    public static <T> ResourceKey<T> create(String location) {
        return new ResourceKey<>(location);
    }

    @Override
    public String toString() {
        // Gives the location alone; the game prints ResourceKey[registry / location].
        return location;
    }
}
