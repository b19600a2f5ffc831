// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.*;
import net.minecraft.server.*;

public record class_2168(String name, int permissionLevel, MinecraftServer server) {
	public boolean method_9259(int level) {
		return permissionLevel >= level;
	}

	/**
	 * Ignores broadcast; Minecraft also tells operators.
	 */
	public void method_9226(Supplier<class_2561> message, boolean broadcast) {
		server.print(name, message.get());
	}
}
