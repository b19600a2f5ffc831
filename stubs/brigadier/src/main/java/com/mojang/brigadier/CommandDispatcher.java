// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	public void register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		List<ArgumentBuilder<S, ?>> nodes = roots;
		ArgumentBuilder<S, ?> node = null;
		Map<String, Object> arguments = new HashMap<>();
		// Takes the first accepting child for each space-split token; Brigadier parses every
		// candidate branch and keeps the best.
		for (String token : input.trim().split(" +")) {
			CommandSyntaxException error = new CommandSyntaxException("Unknown command: " + token);
			node = null;
			for (ArgumentBuilder<S, ?> child : nodes) {
				try {
					if (child.requirement.test(source) && child.accept(token, arguments)) {
						node = child;
						break;
					}
				} catch (CommandSyntaxException exception) {
					error = exception;
				}
			}
			if (node == null) {
				throw error;
			}
			nodes = node.children;
		}
		if (node.command == null) {
			throw new CommandSyntaxException("Incomplete command");
		}
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
