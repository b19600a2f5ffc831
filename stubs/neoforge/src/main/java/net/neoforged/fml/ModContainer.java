// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ModContainer {
	private final IEventBus eventBus = BusBuilder.builder().build();
	private final Map<Class<?>, Object> extensionPoints = new HashMap<>();
	private final String modId;
	private final Path gameDir;

	public ModContainer(String modId, Path gameDir) {
		this.modId = modId;
		this.gameDir = gameDir;
	}

	public String getModId() {
		return modId;
	}

	public IEventBus getEventBus() {
		return eventBus;
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		// Loads the file at once, while FML tracks the config and loads it later.
		spec.load(gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
	}

	public <T> void registerExtensionPoint(Class<T> point, T extension) {
		extensionPoints.put(point, extension);
	}

	public <T> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(point.cast(extensionPoints.get(point)));
	}
}
