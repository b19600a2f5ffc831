// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	public Optional<Long> getLong(String key) {
		// A compound stored under this key throws here, where Minecraft returns empty.
		return Optional.ofNullable((Long) values.get(key));
	}

	public Optional<CompoundTag> getCompound(String key) {
		return Optional.ofNullable((CompoundTag) values.get(key));
	}

	public void putLong(String key, long value) {
		values.put(key, value);
	}

	public void put(String key, CompoundTag value) {
		values.put(key, value);
	}
}
