// Stand-in for Minecraft's CycleButton.
package net.minecraft.client.gui.components;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends Button {
    private final Component name;
    private final Function<T, Component> toString;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, Function<T, Component> toString, List<T> values, T value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, Component.empty(), button -> {});
        this.name = name;
        this.toString = toString;
        this.values = values;
        this.onValueChange = onValueChange;
        setValue(value);
    }

    public static <T> Builder<T> builder(Function<T, Component> toString, T initialValue) {
        return new Builder<>(toString, initialValue);
    }

    public T getValue() {
        return value;
    }

    private void setValue(T value) {
        this.value = value;
        setMessage(Component.literal(name.getString() + ": " + toString.apply(value).getString()));
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // Always steps forward through the values, unlike Minecraft's cycle button, which steps
        // back when shift is held.
        setValue(values.get((values.indexOf(value) + 1) % values.size()));
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static final class Builder<T> {
        private final Function<T, Component> toString;
        private final T initialValue;
        private List<T> values = List.of();

        private Builder(Function<T, Component> toString, T initialValue) {
            this.toString = toString;
            this.initialValue = initialValue;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            return withValues(Arrays.asList(values));
        }

        public Builder<T> withValues(Collection<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, toString, values, initialValue, onValueChange);
        }
    }
}
