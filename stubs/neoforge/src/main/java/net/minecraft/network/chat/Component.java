// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.*;

public record Component(String key, Object... args) {
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	public static Component translatable(String key, Object... args) {
		return new Component(key, args);
	}

	@Override
	public String toString() {
		// Formats the translated text here, while Minecraft's toString does not.
		return String.format(LANGUAGE.getOrDefault(key, key), args);
	}
}
