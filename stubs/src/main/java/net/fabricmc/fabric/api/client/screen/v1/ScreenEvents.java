// Stand-in for Fabric API's ScreenEvents (not served by any registry here); the stand-in client fires them.
// A screen's own events last until it is initialised again, as in Fabric API.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, width, height) -> {
        for (AfterInit listener : listeners) listener.afterInit(client, screen, width, height);
    });

    private static final Map<Screen, Event<Remove>> REMOVE = new WeakHashMap<>();
    private static final Map<Screen, Event<AfterExtract>> AFTER_EXTRACT = new WeakHashMap<>();

    public static Event<Remove> remove(Screen screen) {
        return REMOVE.computeIfAbsent(screen, s -> new Event<>(listeners -> removed -> {
            for (Remove listener : listeners) listener.onRemove(removed);
        }));
    }

    public static Event<AfterExtract> afterExtract(Screen screen) {
        return AFTER_EXTRACT.computeIfAbsent(screen, s -> new Event<>(listeners -> (shown, graphics, mouseX, mouseY, tickDelta) -> {
            for (AfterExtract listener : listeners) listener.afterExtract(shown, graphics, mouseX, mouseY, tickDelta);
        }));
    }

    /** Called by the stand-in client before a screen is initialised. */
    public static void clear(Screen screen) {
        REMOVE.remove(screen);
        AFTER_EXTRACT.remove(screen);
    }

    public interface AfterInit {
        void afterInit(Minecraft client, Screen screen, int scaledWidth, int scaledHeight);
    }

    public interface Remove {
        void onRemove(Screen screen);
    }

    public interface AfterExtract {
        void afterExtract(Screen screen, GuiGraphics graphics, int mouseX, int mouseY, float tickDelta);
    }
}
