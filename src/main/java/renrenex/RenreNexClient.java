/*
 * Adds a small NT button to the title screen that opens the config screen, and keeps it pinned to
 * the bottom-left corner. One AFTER_INIT listener builds the button and clears the shared static
 * reference when the screen is removed; a second registers a per-frame callback that repositions
 * it from the current screen height.
 */
package renrenex;

import renrenex.client.gui.RenreNexConfigScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

public class RenreNexClient implements ClientModInitializer {
    private static Button ntConfigButton = null;

    @Override
    public void onInitializeClient() {
        // Step 1: Add the button
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Relies on RenreNex.CONFIG being loaded already; the flag is read each time a screen
            // is initialised.
            if (!RenreNex.CONFIG.show_gui_button) return; // GUI button check

            if (screen instanceof TitleScreen) {
                ntConfigButton = Button.builder(
                        Component.literal("NT"), // GUI button label
                        btn -> client.setScreenAndShow(new RenreNexConfigScreen(screen))
                ).bounds(20, scaledHeight - 40, 30, 20).build(); // GUI button position

                Screens.getWidgets(screen).add(ntConfigButton);

                ScreenEvents.remove(screen).register(s -> {
                    ntConfigButton = null;
                });
            }
        });

        // Step 2: Update its position after rendering, aligned to bottom-left
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!RenreNex.CONFIG.show_gui_button) return; // GUI button check

            if (screen instanceof TitleScreen) {
                // Repositioning every frame keeps the button 40 pixels above the bottom after a
                // resize; the null check skips frames after removal.
                ScreenEvents.afterExtract(screen).register((s, context, mouseX, mouseY, tickDelta) -> {
                    if (ntConfigButton != null) {
                        ntConfigButton.setX(20);
                        ntConfigButton.setY(s.height - 40);
                    }
                });
            }
        });
    }
}
