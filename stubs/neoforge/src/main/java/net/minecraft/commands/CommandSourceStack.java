// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;

public record CommandSourceStack(String name, int permissionLevel, MinecraftServer server) {
	/**
	 * Ignores allowLogging; Minecraft also informs operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		server.print(name, message.get());
	}
}
