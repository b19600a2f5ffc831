// Stand-in for NeoForge's PlayerSetSpawnEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public class PlayerSetSpawnEvent extends Event implements ICancellableEvent {
	private final Player entity;
	private final ResourceKey<Level> spawnLevel;
	private final BlockPos newSpawn;

	public PlayerSetSpawnEvent(Player entity, ResourceKey<Level> spawnLevel, BlockPos newSpawn) {
		this.entity = entity;
		this.spawnLevel = spawnLevel;
		this.newSpawn = newSpawn;
	}

	public Player getEntity() {
		return entity;
	}

	public ResourceKey<Level> getSpawnLevel() {
		return spawnLevel;
	}

	public BlockPos getNewSpawn() {
		return newSpawn;
	}
}
