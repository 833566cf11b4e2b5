// Stand-in for Minecraft's OptionInstance.
package net.minecraft.client;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.network.chat.Component;

public class OptionInstance<T> {
    private final String captionKey;
    private final Supplier<List<T>> values;
    private final Function<T, Component> toString;
    private final Consumer<T> onChange;
    private T value;

    public OptionInstance(String captionKey, T value, Supplier<List<T>> values, Function<T, Component> toString, Consumer<T> onChange) {
        this.captionKey = captionKey;
        this.value = value;
        this.values = values;
        this.toString = toString;
        this.onChange = onChange;
    }

    public T get() {
        return value;
    }

    /**
     * No check on the value here, and onChange runs even when the value is unchanged; the game
     * validates the value and reacts only to a change.
     */
    public void set(T value) {
        this.value = value;
        onChange.accept(value);
    }

    public AbstractWidget createButton(Options options, int x, int y, int width) {
        return CycleButton.builder(toString, value).withValues(values.get())
                .create(x, y, width, 20, Component.translatable(captionKey), (button, newValue) -> set(newValue));
    }
}
