// Stand-in for Minecraft's TitleScreen (Minecraft is not served by any registry here).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    /**
     * No widgets; the game's title screen adds its menu buttons in init.
     */
    public TitleScreen() {
        super(Component.literal("Title Screen"));
    }
}
