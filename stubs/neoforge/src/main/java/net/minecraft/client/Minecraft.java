// Stand-in for Minecraft's client: only the user that the start names.
package net.minecraft.client;

public record Minecraft(User getUser) {
	public static Minecraft instance;

	public static Minecraft getInstance() {
		return instance;
	}
}
