// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public record BlockState(Block getBlock, Map<EnumProperty<?>, Object> values) {
	public static final BlockState AIR = new BlockState(new Block(), Map.of());

	public <T> T getValue(EnumProperty<T> property) {
		// A missing property gives null here, while Minecraft throws IllegalArgumentException.
		return property.type().cast(values.get(property));
	}
}
