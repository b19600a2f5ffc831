// The NeoForge stand-in host: loads the mods as FML would, then plays the game for each input line.
package host;

import com.google.gson.*;
import com.mojang.brigadier.exceptions.*;
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.*;

public class NeoForgeHost {
	public static void main(String[] args) throws Exception {
		System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
		run(args, new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	// Arguments: --gameDir DIR --username NAME, then the mod classes.
	public static void run(String[] args, BufferedReader input, PrintStream out) throws Exception {
		Minecraft.instance = new Minecraft(new User(args[3]));
		MinecraftServer server = new MinecraftServer(out);
		Map<String, ModContainer> containers = new LinkedHashMap<>();
		List<Object> mods = new ArrayList<>();
		for (String name : Arrays.copyOfRange(args, 4, args.length)) {
			Class<?> modClass = Class.forName(name);
			String modId = modClass.getAnnotation(Mod.class).value();
			ModContainer container = containers.computeIfAbsent(modId, id -> new ModContainer(id, Path.of(args[1])));
			try (Reader lang = new InputStreamReader(modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"))) {
				Component.LANGUAGE.putAll(new Gson().fromJson(lang, Map.class));
			}
			Constructor<?> constructor = modClass.getConstructors()[0];
			// Every parameter other than IEventBus receives the container; FML also injects Dist.
			mods.add(constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
					.map(type -> type == IEventBus.class ? container.getEventBus() : container).toArray()));
			if (modClass.isAnnotationPresent(EventBusSubscriber.class)) {
				container.getEventBus().register(modClass);
			}
		}
		// Only client setup is posted; FML also posts common setup and other lifecycle events.
		containers.values().forEach(container -> container.getEventBus().post(new FMLClientSetupEvent()));
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
		try {
			for (String line; (line = input.readLine()) != null; ) {
				String[] words = line.split(" ");
				if (words[0].equals("bed")) {
					BlockPos foot = position(words, 1);
					Direction facing = Direction.valueOf(words[4].toUpperCase());
					BedBlock bed = new BedBlock();
					for (BedPart part : BedPart.values()) {
						server.overworld.blocks.put(part == BedPart.HEAD ? foot.relative(facing) : foot,
								new BlockState(bed, Map.of(BedBlock.PART, part, BedBlock.FACING, facing)));
					}
				} else if (words[0].equals("sleep")) {
					sleep(server.join(words[1]), position(words, 2));
				} else if (words[0].equals("config")) {
					containers.forEach((modId, container) -> container.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory ->
							server.print("Client", "Opened " + factory.createScreen(container, null).getClass().getSimpleName() + " for " + modId)));
				} else if (line.contains("/")) {
					String name = line.startsWith("/") ? "Server" : server.join(words[0]).getGameProfile().name();
					try {
						server.commands.execute(line.substring(line.indexOf('/') + 1), new CommandSourceStack(name, name.equals("Server") ? 4 : 0, server));
					} catch (CommandSyntaxException exception) {
						server.print(name + " error", exception.getMessage());
					}
				}
			}
		} finally {
			// Takes each mod object off the static game bus, so a later run in the same JVM starts
			// without it.
			mods.forEach(NeoForge.EVENT_BUS::unregister);
		}
	}

	private static BlockPos position(String[] words, int from) {
		return new BlockPos(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	// A right-click; on a bed, the respawn point goes to its head unless a handler cancels.
	private static void sleep(ServerPlayer player, BlockPos pos) {
		BlockState state = player.level().getBlockState(pos);
		// The right-click event carries no player, hand or position here, unlike NeoForge's.
		if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock()).isCanceled() || !(state.getBlock() instanceof BedBlock)) {
			return;
		}
		BlockPos head = state.getValue(BedBlock.PART) == BedPart.HEAD ? pos : pos.relative(state.getValue(BedBlock.FACING));
		if (!NeoForge.EVENT_BUS.post(new PlayerSetSpawnEvent(player, Level.OVERWORLD, head)).isCanceled()) {
			player.setRespawnPosition(new ServerPlayer.RespawnConfig(new ServerPlayer.RespawnData(Level.OVERWORLD, head)));
		}
	}
}
