// Stand-in for Minecraft's AbstractWidget (Minecraft is not served by any registry here): bounds, a message and a tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private int x, y;
    private final int width, height;
    private Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    /**
     * The tooltip is only stored and nothing reads it, while the game shows it when the widget is
     * hovered.
     */
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + message + " x=" + x + " y=" + y + " " + width + "x" + height;
    }
}
