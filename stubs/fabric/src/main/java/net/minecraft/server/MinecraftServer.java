// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import com.mojang.brigadier.*;
import java.io.*;
import java.util.*;
import net.minecraft.*;

public class MinecraftServer {
	public final class_3218 overworld = new class_3218();
	public final Map<String, class_3222> players = new HashMap<>();
	public final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
	private final PrintStream out;

	public MinecraftServer(PrintStream out) {
		this.out = out;
	}

	public class_3218 method_3847(class_5321<class_1937> dimension) {
		// Only the overworld exists here; any other key gives null.
		return overworld.method_27983().equals(dimension) ? overworld : null;
	}

	public class_3222 join(String name) {
		return players.computeIfAbsent(name, player -> new class_3222(this, player));
	}

	public void print(String to, Object message) {
		out.println("[" + to + "] " + message);
	}
}
