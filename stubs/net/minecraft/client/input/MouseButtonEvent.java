// Stand-in for Minecraft's mouse button event.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
    /** GLFW's shift modifier bit. */
    public boolean hasShiftDown() {
        return (buttonInfo.modifiers() & 1) != 0;
    }
}
