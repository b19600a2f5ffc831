// Stand-in for Minecraft's EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;

/**
 * Takes a bare player name, where Minecraft parses entity selectors.
 */
public class EntityArgument implements ArgumentType<String> {
	public static EntityArgument player() {
		return new EntityArgument();
	}

	public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		ServerPlayer player = context.getSource().server().players.get(context.getArgument(name, String.class));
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
