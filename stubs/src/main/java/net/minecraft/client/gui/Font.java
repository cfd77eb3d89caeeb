// Stand-in for Minecraft's Font (Minecraft is not served by any registry here); the renderer is not rebuilt, so it holds nothing.
package net.minecraft.client.gui;

/**
 * Empty here; the game's Font measures and draws text.
 */
public class Font {
}
