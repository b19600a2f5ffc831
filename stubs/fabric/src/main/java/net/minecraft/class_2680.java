// Stand-in for Minecraft's BlockState.
package net.minecraft;

import java.util.*;

public record class_2680(class_2248 method_26204, Map<class_2769<?>, Object> values) {
	public static final class_2680 AIR = new class_2680(new class_2248(), Map.of());

	public <T> T method_11654(class_2769<T> property) {
		// Absent properties give null; Minecraft throws.
		return property.type().cast(values.get(property));
	}
}
