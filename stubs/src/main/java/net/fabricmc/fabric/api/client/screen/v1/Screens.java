// Stand-in for Fabric API's Screens (not served by any registry here).
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
    /** The screen's own widget list: what is added here is shown and clickable. */
    public static List<AbstractWidget> getWidgets(Screen screen) {
        return screen.children();
    }
}
