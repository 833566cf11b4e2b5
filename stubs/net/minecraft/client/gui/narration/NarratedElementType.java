// Stand-in for Minecraft's narration element types.
package net.minecraft.client.gui.narration;

public enum NarratedElementType { TITLE, HINT, USAGE }
