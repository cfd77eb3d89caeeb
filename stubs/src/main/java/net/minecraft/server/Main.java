// Stand-in for Minecraft's dedicated server start (Minecraft is not served by any registry here). Arguments: seed, first z,
// last z (blocks). Starts the server, then generates chunks along x = 0 from the first z to the last in each
// dimension and prints, for each position, the climate sampled and the biome picked.
package net.minecraft.server;

import net.minecraft.core.QuartPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Climate;

public class Main {
    private static final int STEPS = 20;

    public static void main(String[] args) {
        long seed = args.length > 0 ? Long.parseLong(args[0]) : 1234L;
        int firstZ = args.length > 1 ? Integer.parseInt(args[1]) : -50000;
        int lastZ = args.length > 2 ? Integer.parseInt(args[2]) : 150000;
        MinecraftServer server = new MinecraftServer(seed);
        server.start();
        for (ServerLevel level : server.getAllLevels()) {
            for (int step = 0; step <= STEPS; step++) {
                int z = firstZ + (int) ((long) (lastZ - firstZ) * step / STEPS);
                level.generateChunk(0, z >> 4);
                int quartY = QuartPos.fromBlock(ServerLevel.SURFACE_Y);
                Climate.TargetPoint point = level.sampler().sample(0, quartY, QuartPos.fromBlock(z));
                System.out.printf("%s x=0 z=%d temperature=%.3f humidity=%.3f biome=%s%n", level.dimension(), z,
                        Climate.unquantizeCoord(point.temperature()), Climate.unquantizeCoord(point.humidity()),
                        level.getNoiseBiome(0, quartY, QuartPos.fromBlock(z)).value());
            }
        }
    }
}
