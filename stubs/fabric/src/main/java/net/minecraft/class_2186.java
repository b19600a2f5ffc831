// Stand-in for Minecraft's EntityArgumentType.
package net.minecraft;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class class_2186 implements ArgumentType<String> {
	public static class_2186 method_9305() {
		return new class_2186();
	}

	public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
		// Matches the token only as an exact player name, without selectors.
		class_3222 player = context.getSource().server().players.get(context.getArgument(name, String.class));
		if (player == null) {
			throw new CommandSyntaxException("No player was found");
		}
		return player;
	}

	@Override
	public String parse(String token) {
		return token;
	}
}
