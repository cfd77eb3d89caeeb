// Stand-in for Minecraft's ChatFormatting (Minecraft is not served by any registry here).
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only GRAY; the game's enum holds every chat colour and format.
     */
    GRAY
}
