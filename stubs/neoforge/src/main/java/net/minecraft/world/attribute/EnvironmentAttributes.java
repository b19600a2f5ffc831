// Stand-in for Minecraft's EnvironmentAttributes: one bed rule that always allows spawn.
package net.minecraft.world.attribute;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public class EnvironmentAttributes {
	public static final EnvironmentAttributes BED_RULE = new EnvironmentAttributes();

	public EnvironmentAttributes getValue(EnvironmentAttributes attribute, BlockPos pos) {
		return attribute;
	}

	public boolean canSetSpawn(Level level) {
		return true;
	}
}
