// Stand-in for Minecraft's WorldOptions (Minecraft is not served by any registry here).
package net.minecraft.world.level.levelgen;

public record WorldOptions(long seed) {
}
