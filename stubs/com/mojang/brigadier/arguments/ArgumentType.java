// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    // Stand-in simplification: one whole space-free token.
    T parse(String token) throws CommandSyntaxException;
}
