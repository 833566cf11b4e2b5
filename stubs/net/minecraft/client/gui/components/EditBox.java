// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Component hint = Component.empty();
    private Consumer<String> responder = text -> {};

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    /**
     * No filter or length cap, unlike vanilla's default 32-character limit.
     */
    public void setValue(String value) {
        this.value = value;
        responder.accept(value);
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean charTyped(char character) {
        if (isFocused()) {
            // Appends at the end; vanilla inserts at the cursor.
            setValue(value + character);
        }
        return isFocused();
    }

    /** The hint shows while the box is empty. */
    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.text(font, value.isEmpty() ? hint.getString() : value, getX() + 4, getY() + (height - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override
    public String toString() {
        return super.toString() + " value \"" + value + "\"" + (isFocused() ? " focused" : "");
    }
}
