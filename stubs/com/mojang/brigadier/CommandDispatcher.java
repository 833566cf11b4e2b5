// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

// The registered builders themselves are the command tree.
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        this.root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = this.root;
        Map<String, Object> arguments = new HashMap<>();
        for (String token : input.split(" ")) {
            node = node == null ? null : child(node, token, source, arguments);
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    // Literals first, then arguments; children whose requirement fails are invisible.
    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String token, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof LiteralArgumentBuilder && child.getName().equals(token) && child.getRequirement().test(source)) {
                return child;
            }
        }
        // Brigadier tries every argument child and keeps the best parse. This stub takes the first
        // argument child whose requirement passes, and a parse failure there throws at once.
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && child.getRequirement().test(source)) {
                arguments.put(child.getName(), argument.getType().parse(token));
                return child;
            }
        }
        return null;
    }
}
