// Stand-in for Minecraft's QuartPos (Minecraft is not served by any registry here): a quart is four blocks.
package net.minecraft.core;

public final class QuartPos {
    public static int toBlock(int quart) {
        return quart << 2;
    }

    public static int fromBlock(int block) {
        return block >> 2;
    }
}
