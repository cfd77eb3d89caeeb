// Stand-in for Minecraft's client (Minecraft is not served by any registry here): shows screens at its window's scaled size
// and steps frames. The renderer is not rebuilt: a frame fires the screen's afterExtract event, and describe()
// gives the screen's widgets as text.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public final Font font = new Font();
    public Screen screen;
    private final int width, height;

    public Minecraft(int width, int height) {
        FabricLoaderImpl.startGame(true);
        this.width = width;
        this.height = height;
    }

    public void setScreenAndShow(Screen screen) {
        if (this.screen != null) ScreenEvents.remove(this.screen).invoker().onRemove(this.screen);
        this.screen = screen;
        if (screen != null) {
            ScreenEvents.clear(screen);
            screen.init(this, width, height);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, width, height);
        }
    }

    public void extractFrame() {
        if (screen != null) ScreenEvents.afterExtract(screen).invoker().afterExtract(screen, new GuiGraphics(), 0, 0, 0f);
    }

    public String describe() {
        if (screen == null) return "no screen";
        StringBuilder text = new StringBuilder(screen.getClass().getSimpleName() + " " + screen.getTitle()
                + " " + screen.width + "x" + screen.height);
        for (AbstractWidget widget : screen.children()) text.append("\n  ").append(widget);
        return text.toString();
    }
}
