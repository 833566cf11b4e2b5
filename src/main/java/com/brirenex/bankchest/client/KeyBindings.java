/*
 * Holds two keyboard mappings, both grouped under one controls category, as static constants for
 * client code to read.
 */
package com.brirenex.bankchest.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public final class KeyBindings {
    /**
     * Declared before the mappings because static fields initialize in textual order; if it were
     * moved below them, it would still be null when they are built.
     */
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("bankchest", "controls"));

    public static final KeyMapping OPEN_BANK = new KeyMapping(
            "key.bankchest.open_bank",
            InputConstants.Type.KEYBOARD,
            66, // GLFW B
            CATEGORY);

    public static final KeyMapping TOGGLE_AUTO_DEPOSIT = new KeyMapping(
            "key.bankchest.toggle_auto_deposit",
            InputConstants.Type.KEYBOARD,
            74, // GLFW J
            CATEGORY);

    private KeyBindings() {}
}
