// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;
	private Path path;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	// Missing or invalid values take their defaults; then the file is written whole.
	public void load(Path path) {
		this.path = path;
		Properties read = new Properties();
		try (Reader reader = Files.newBufferedReader(path)) {
			read.load(reader);
		} catch (IOException exception) {
			// No file yet.
		}
		for (ConfigValue<?> value : values) {
			value.read(read.getProperty(value.key));
		}
		save();
	}

	public void save() {
		StringBuilder text = new StringBuilder();
		// Writes plain key = value lines, not the TOML NeoForge uses.
		values.forEach(value -> text.append(value.key).append(" = ").append(value.value).append('\n'));
		try {
			Files.createDirectories(path.getParent());
			Files.writeString(path, text);
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();

		public Builder comment(String comment) {
			// Drops the comment, while NeoForge writes it above the next value in the file.
			return this;
		}

		public LongValue defineInRange(String key, long defaultValue, long min, long max) {
			LongValue value = new LongValue(key, defaultValue, text -> Long.parseLong(text) < min || Long.parseLong(text) > max ? null : Long.valueOf(text));
			values.add(value);
			return value;
		}

		public BooleanValue define(String key, boolean defaultValue) {
			BooleanValue value = new BooleanValue(key, defaultValue, text -> text.matches("true|false") ? Boolean.valueOf(text) : null);
			values.add(value);
			return value;
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(List.copyOf(values));
		}
	}

	public static class ConfigValue<T> {
		private final String key;
		private final T defaultValue;
		private final Function<String, T> parser;
		private T value;

		ConfigValue(String key, T defaultValue, Function<String, T> parser) {
			this.key = key;
			this.defaultValue = defaultValue;
			this.parser = parser;
		}

		public T get() {
			// Gives null before load, while NeoForge throws IllegalStateException.
			return value;
		}

		public void set(T value) {
			this.value = value;
		}

		private void read(String text) {
			try {
				value = Objects.requireNonNull(parser.apply(text));
			} catch (RuntimeException exception) {
				value = defaultValue;
			}
		}
	}

	public static class LongValue extends ConfigValue<Long> {
		LongValue(String key, Long defaultValue, Function<String, Long> parser) {
			super(key, defaultValue, parser);
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String key, Boolean defaultValue, Function<String, Boolean> parser) {
			super(key, defaultValue, parser);
		}
	}
}
