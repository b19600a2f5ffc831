// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import com.mojang.authlib.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.server.*;

public class class_3222 {
	private final MinecraftServer server;
	private final GameProfile profile;
	private final UUID uuid;
	private class_5321<class_1937> respawnDimension;
	private class_2338 respawnPos;

	public class_3222(MinecraftServer server, String name) {
		this.server = server;
		this.profile = new GameProfile(name);
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public MinecraftServer method_5682() {
		return server;
	}

	public void method_43496(class_2561 message) {
		method_7353(message, false);
	}

	public void method_7353(class_2561 message, boolean overlay) {
		server.print(overlay ? profile.getName() + " overlay" : profile.getName(), message);
	}

	public UUID method_5667() {
		return uuid;
	}

	public GameProfile method_7334() {
		return profile;
	}

	public class_2338 method_26280() {
		return respawnPos;
	}

	public class_5321<class_1937> method_26281() {
		return respawnDimension;
	}

	/**
	 * Angle and forced are not stored, unlike Minecraft.
	 */
	public void method_26284(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) {
		respawnDimension = dimension;
		respawnPos = pos;
		// Prints on every call; Minecraft skips the message when the point is unchanged.
		if (sendMessage) {
			server.print(profile.getName(), "Respawn point set");
		}
	}
}
