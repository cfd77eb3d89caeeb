// Stand-in for Minecraft's GuiGraphics (Minecraft is not served by any registry here): what a frame extracts a screen into;
// the renderer is not rebuilt, so it holds nothing.
package net.minecraft.client.gui;

public class GuiGraphics {
}
