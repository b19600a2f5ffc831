// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public record IntegerArgumentType(int minimum, int maximum) implements ArgumentType<Integer> {
	public static IntegerArgumentType integer(int min) {
		return integer(min, Integer.MAX_VALUE);
	}

	public static IntegerArgumentType integer(int min, int max) {
		return new IntegerArgumentType(min, max);
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return context.getArgument(name, Integer.class);
	}

	@Override
	public Integer parse(String token) throws CommandSyntaxException {
		try {
			int value = Integer.parseInt(token);
			if (value >= minimum && value <= maximum) {
				return value;
			}
		} catch (NumberFormatException exception) {
		}
		// Brigadier gives separate too-low and too-high messages; this stub gives one range
		// message.
		throw new CommandSyntaxException("Expected " + minimum + " to " + maximum + ", found " + token);
	}
}
