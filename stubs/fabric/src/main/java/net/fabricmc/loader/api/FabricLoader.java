// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.nio.file.*;

public record FabricLoader(Path gameDir) {
	public static FabricLoader instance;

	/**
	 * Null until instance is assigned.
	 */
	public static FabricLoader getInstance() {
		return instance;
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}
}
