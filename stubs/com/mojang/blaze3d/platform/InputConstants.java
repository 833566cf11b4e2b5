// Stand-in for Minecraft's input constants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_E = 69;
    public static final int KEY_ESCAPE = 256;

    private InputConstants() {}

    /**
     * Minecraft's own Type has KEYSYM, SCANCODE and MOUSE; this stub has KEYBOARD instead.
     */
    public enum Type { KEYBOARD, MOUSE }
}
