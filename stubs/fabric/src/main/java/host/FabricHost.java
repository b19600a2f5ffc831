// The Fabric stand-in host: runs the entrypoints of fabric.mod.json, then plays the game for each input line.
package host;

import com.google.gson.*;
import com.mojang.brigadier.exceptions.*;
import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.fabricmc.fabric.api.event.player.*;
import net.fabricmc.loader.api.*;
import net.minecraft.*;
import net.minecraft.server.*;
import org.spongepowered.asm.mixin.injection.*;

public class FabricHost {
	public static void main(String[] args) throws Exception {
		System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
		run(args, new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	// Arguments: --gameDir DIR.
	public static void run(String[] args, BufferedReader input, PrintStream out) throws Exception {
		FabricLoader.instance = new FabricLoader(Path.of(args[1]));
		JsonObject mod = json("fabric.mod.json");
		json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
				.forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement main : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) create(main.getAsString())).onInitialize();
		}
		for (JsonElement client : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) create(client.getAsString())).onInitializeClient();
		}
		// Mixin's part: the @Redirect handler of a method_26284 call runs in its place.
		Method redirect = null;
		Object mixin = null;
		for (JsonElement entry : mod.getAsJsonArray("mixins")) {
			JsonObject config = json(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
			for (String side : List.of("mixins", "client")) {
				for (JsonElement name : config.has(side) ? config.getAsJsonArray(side) : new JsonArray()) {
					Class<?> mixinClass = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
					for (Method method : mixinClass.getDeclaredMethods()) {
						Redirect annotation = method.getAnnotation(Redirect.class);
						if (annotation != null && annotation.at().target().contains("class_3222;method_26284(")) {
							redirect = method;
							redirect.setAccessible(true);
							mixin = mixinClass.getConstructor().newInstance();
						}
					}
				}
			}
		}
		MinecraftServer server = new MinecraftServer(out);
		// Registry access and environment reach the callbacks as null; Fabric passes real ones.
		CommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(server.commands, null, null));
		for (String line; (line = input.readLine()) != null; ) {
			String[] words = line.split(" ");
			if (words[0].equals("bed")) {
				class_2338 foot = position(words, 1);
				class_2350 facing = class_2350.valueOf(words[4].toUpperCase());
				class_2244 bed = new class_2244();
				for (class_2742 part : class_2742.values()) {
					server.overworld.blocks.put(part == class_2742.FOOT ? foot : foot.method_10093(facing),
							new class_2680(bed, Map.of(class_2244.field_9967, part, class_2244.field_11177, facing)));
				}
			} else if (words[0].equals("sleep")) {
				class_3222 player = server.join(words[1]);
				class_2338 pos = position(words, 2);
				class_2680 state = server.overworld.method_8320(pos);
				// Each listener gets null for the hand and the block position as the hit result,
				// where Fabric passes a Hand and a BlockHitResult.
				if (UseBlockCallback.EVENT.listeners.stream().allMatch(callback -> callback.interact(player, server.overworld, null, pos) == class_1269.field_5811)
						&& state.method_26204() instanceof class_2244) {
					class_2338 head = state.method_11654(class_2244.field_9967) == class_2742.field_12560 ? pos : pos.method_10093(state.method_11654(class_2244.field_11177));
					// The handler is invoked directly with the bed head, angle 0, forced false and
					// message on, so method_26284 runs only if the handler calls it; Mixin would
					// pass the arguments of the redirected call.
					redirect.invoke(mixin, player, class_1937.OVERWORLD, head, 0f, false, true);
				}
			} else if (line.contains("/")) {
				String name = line.startsWith("/") ? "Server" : server.join(words[0]).method_7334().getName();
				try {
					server.commands.execute(line.substring(line.indexOf('/') + 1), new class_2168(name, name.equals("Server") ? 4 : 0, server));
				} catch (CommandSyntaxException exception) {
					server.print(name + " error", exception.getMessage());
				}
			}
		}
	}

	private static class_2338 position(String[] words, int from) {
		return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	private static Object create(String className) throws Exception {
		return Class.forName(className).getConstructor().newInstance();
	}

	private static JsonObject json(String resource) throws Exception {
		try (InputStreamReader reader = new InputStreamReader(FabricHost.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
