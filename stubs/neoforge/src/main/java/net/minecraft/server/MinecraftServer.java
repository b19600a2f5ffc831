// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import com.mojang.brigadier.*;
import java.io.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public class MinecraftServer {
	public final ServerLevel overworld = new ServerLevel(this);
	public final Map<String, ServerPlayer> players = new HashMap<>();
	public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
	private final PrintStream out;

	public MinecraftServer(PrintStream out) {
		this.out = out;
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		// Only the overworld exists here, so the nether or end gives null, unlike Minecraft.
		return overworld.dimension().equals(dimension) ? overworld : null;
	}

	public ServerPlayer join(String name) {
		return players.computeIfAbsent(name, player -> new ServerPlayer(overworld, player));
	}

	public void print(String to, Object message) {
		out.println("[" + to + "] " + message);
	}
}
