// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class ServerPlayer extends Player {
	private final ServerLevel level;
	private final GameProfile gameProfile;
	private final CompoundTag persistentData = new CompoundTag();
	private RespawnConfig respawnConfig;

	public ServerPlayer(ServerLevel level, String name) {
		this.level = level;
		this.gameProfile = new GameProfile(name);
	}

	public ServerLevel level() {
		return level;
	}

	public GameProfile getGameProfile() {
		return gameProfile;
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public RespawnConfig getRespawnConfig() {
		return respawnConfig;
	}

	public void setRespawnPosition(RespawnConfig respawnConfig) {
		// Sets the point and reports it every time, while NeoForge first posts a cancellable
		// PlayerSetSpawnEvent and Minecraft takes a flag for the message.
		this.respawnConfig = respawnConfig;
		level.getServer().print(gameProfile.name(), "Respawn point set");
	}

	public void sendSystemMessage(Component message) {
		level.getServer().print(gameProfile.name(), message);
	}

	public void sendOverlayMessage(Component message) {
		level.getServer().print(gameProfile.name() + " overlay", message);
	}

	public record RespawnConfig(RespawnData respawnData) {
	}

	public record RespawnData(ResourceKey<Level> dimension, BlockPos pos) {
	}
}
