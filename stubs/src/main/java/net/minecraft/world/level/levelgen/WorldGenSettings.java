// Stand-in for Minecraft's WorldGenSettings (Minecraft is not served by any registry here).
package net.minecraft.world.level.levelgen;

/**
 * Minecraft's record also carries dimensions.
 */
public record WorldGenSettings(WorldOptions options) {
}
