// Stand-in for Minecraft's client start (Minecraft is not served by any registry here): shows the title screen in a window
// of 854x480 at GUI scale 2, steps one frame and prints the screen.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;

public class Main {
    public static void main(String[] args) {
        Minecraft minecraft = new Minecraft(427, 240);
        minecraft.setScreenAndShow(new TitleScreen());
        minecraft.extractFrame();
        System.out.println(minecraft.describe());
    }
}
