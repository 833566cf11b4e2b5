// Stand-in for Minecraft's Options.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.network.chat.Component;

public class Options {
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYBOARD, InputConstants.KEY_E, KeyMapping.Category.INVENTORY);
    /**
     * A growable list, where vanilla keeps key mappings in a fixed array.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyInventory));
    private final OptionInstance<Integer> guiScale;

    /** GUI scale 0 is "Auto"; the values go up to the largest scale the window allows. */
    public Options(Minecraft minecraft) {
        guiScale = new OptionInstance<>("options.guiScale", 0,
                () -> IntStream.rangeClosed(0, minecraft.getWindow().calculateScale(0)).boxed().toList(),
                scale -> scale == 0 ? Component.translatable("options.guiScale.auto") : Component.literal(String.valueOf(scale)),
                scale -> minecraft.resizeDisplay());
    }

    public OptionInstance<Integer> guiScale() {
        return guiScale;
    }
}
