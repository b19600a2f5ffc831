// Stand-in for Minecraft's BedBlock and its properties.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.properties.*;

public class BedBlock extends Block {
	public static final EnumProperty<BedPart> PART = new EnumProperty<>("part", BedPart.class);
	public static final EnumProperty<Direction> FACING = new EnumProperty<>("facing", Direction.class);
}
