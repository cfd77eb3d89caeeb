// Stand-in for Minecraft's Component (Minecraft is not served by any registry here): a text with an optional style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString, ChatFormatting style) {
    public static Component literal(String text) {
        return new Component(text, null);
    }

    /**
     * Returns a copy holding only this format; the game's component changes itself and adds the
     * format to its style.
     */
    public Component withStyle(ChatFormatting style) {
        return new Component(getString, style);
    }

    @Override
    public String toString() {
        return style == null ? '"' + getString + '"' : '"' + getString + "\" (" + style + ")";
    }
}
