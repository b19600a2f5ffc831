// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.attribute.*;
import net.minecraft.world.level.block.state.*;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final MinecraftServer server;

	public Level(MinecraftServer server) {
		this.server = server;
	}

	public ResourceKey<Level> dimension() {
		// Every level reports the overworld here, while Minecraft returns each level's own key.
		return OVERWORLD;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, BlockState.AIR);
	}

	public MinecraftServer getServer() {
		return server;
	}

	public EnvironmentAttributes environmentAttributes() {
		return EnvironmentAttributes.BED_RULE;
	}
}
