// Stand-in for Minecraft's EditBox (Minecraft is not served by any registry here): setting or typing text calls the responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /**
     * No length limit or filter here; the game's EditBox applies its filter and cuts text to its
     * max length, 32 by default.
     */
    public void setValue(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    /** Typed text, at the cursor, which stands at the end. */
    public void insertText(String text) {
        setValue(value + text);
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public String toString() {
        return super.toString() + " value=\"" + value + '"';
    }
}
