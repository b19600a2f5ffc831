/*
 * Enforces a per-player cooldown on claiming a bed as spawn, plus a global switch that blocks bed
 * spawns entirely, with settings and timestamps kept in a JSON file in the loader's config
 * directory. onInitialize loads that file and registers the /bed command tree; each command
 * handler changes the single static cooldownData and saves it at once. shouldDisableBedSpawn
 * decides whether to block: it checks the global switch first, then exempts the player's current
 * respawn bed, then applies the timestamp cooldown. A permitted use records the current time and
 * saves it.
 */
package com.normenia.nmbsa;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoMoreBedSpawnAbuse implements ModInitializer {
	public static final String MOD_ID = "no-more-bed-spawn-abuse";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Resolves to "no-more-bed-spawn-abuse.json" inside the loader's config directory.
	 */
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve(MOD_ID + ".json");
	/**
	 * Passed to the source check in the requires clause at the root of /bed, so every subcommand
	 * is gated by it.
	 */
	private static final int COMMAND_PERMISSION_LEVEL = 2;
	private static final int MINUTES_PER_HOUR = 60;
	private static final int SECONDS_PER_MINUTE = 60;
	private static final int MILLIS_PER_SECOND = 1000;

	/**
	 * Replaced as a whole by loadConfig when the file parses; every command and check reads this
	 * one instance.
	 */
	private static CooldownData cooldownData = new CooldownData();

	@Override
	public void onInitialize() {
		// Runs before commands are registered; when no file exists, the defaults are written out.
		loadConfig();

		// Every block use passes through unchanged.
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> class_1269.field_5811);

		// Builds /bed time set <hours> <minutes>, /bed spawn disable|enable and /bed <player>
		// reset; the argument types reject negative hours and minutes outside 0-59.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
			dispatcher.register(class_2170.method_9247("bed")
				.requires(source -> source.method_9259(COMMAND_PERMISSION_LEVEL))
				.then(class_2170.method_9247("time")
					.then(class_2170.method_9247("set")
						.then(class_2170.method_9244("hours", IntegerArgumentType.integer(0))
							.then(class_2170.method_9244("minutes", IntegerArgumentType.integer(0, 59))
								.executes(context -> setCooldownTime(
									context.getSource(),
									IntegerArgumentType.getInteger(context, "hours"),
									IntegerArgumentType.getInteger(context, "minutes")
								))))))
				.then(class_2170.method_9247("spawn")
					.then(class_2170.method_9247("disable")
						.executes(context -> setBedSpawnSetting(context.getSource(), true)))
					.then(class_2170.method_9247("enable")
						.executes(context -> setBedSpawnSetting(context.getSource(), false))))
				.then(class_2170.method_9244("player", class_2186.method_9305())
					.then(class_2170.method_9247("reset")
						.executes(context -> resetPlayerCooldown(
							context.getSource(),
							class_2186.method_9315(context, "player")
						)))))
		);

		LOGGER.info("No More Bed Spawn Abuse loaded");
	}

	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	/**
	 * Returns true to block. If the level is null or the block at pos is not a class_2244, it
	 * returns false without touching stored state.
	 */
	public static boolean shouldDisableBedSpawn(class_3222 player, class_5321<class_1937> dimension, class_2338 pos) {
		class_3218 level = player.method_5682().method_3847(dimension);
		if (level == null || !(level.method_8320(pos).method_26204() instanceof class_2244)) {
			return false;
		}

		// Normalizing to the head makes both halves of a bed compare equal to the position used by
		// isCurrentRespawnBed.
		class_2338 bedSpawnPos = getBedHeadPos(level.method_8320(pos), pos);

		// This switch wins even over the player's current respawn bed.
		if (cooldownData.disableBedSpawnSetting) {
			player.method_43496(class_2561.method_43471("message.no-more-bed-spawn-abuse.spawn_disabled"));
			return true;
		}

		// Reusing the current respawn bed neither checks nor restarts the cooldown.
		if (isCurrentRespawnBed(player, level, bedSpawnPos)) {
			return false;
		}

		long cooldownMillis = getCooldownMillis();
		long lastUseMillis = getLastBedUseMillis(player.method_5667());
		long nowMillis = System.currentTimeMillis();
		// Example: a 24 h cooldown is 86,400,000 ms; with last use at 1,000,000 and now at
		// 2,000,000, remaining is 85,400,000, so the use is blocked.
		long remainingMillis = lastUseMillis + cooldownMillis - nowMillis;

		// A zero cooldown or a missing record (0) always lets the use through.
		if (cooldownMillis > 0L && lastUseMillis > 0L && remainingMillis > 0L) {
			player.method_7353(class_2561.method_43469("message.no-more-bed-spawn-abuse.cooldown", formatRemainingTime(remainingMillis)), true);
			return true;
		}

		// The timestamp is recorded only when the use is allowed, and it is saved immediately.
		setLastBedUseMillis(player.method_5667(), nowMillis);
		saveConfig();
		return false;
	}

	private static int setCooldownTime(class_2168 source, int hours, int minutes) {
		// For example, 2 hours and 30 minutes gives 150.
		long totalMinutes = (long) hours * MINUTES_PER_HOUR + minutes;
		cooldownData.cooldownMinutes = totalMinutes;
		saveConfig();

		source.method_9226(() -> class_2561.method_43469("command.no-more-bed-spawn-abuse.time_set", hours, minutes), true);
		// The command result is the total minutes, clamped to int range.
		return (int) Math.min(totalMinutes, Integer.MAX_VALUE);
	}

	private static int setBedSpawnSetting(class_2168 source, boolean disabled) {
		cooldownData.disableBedSpawnSetting = disabled;
		saveConfig();

		source.method_9226(
			() -> class_2561.method_43471(disabled
				? "command.no-more-bed-spawn-abuse.spawn_disabled"
				: "command.no-more-bed-spawn-abuse.spawn_enabled"),
			true
		);
		return disabled ? 1 : 0;
	}

	private static int resetPlayerCooldown(class_2168 source, class_3222 target) {
		// Without an entry, getLastBedUseMillis returns 0, which the cooldown check treats as
		// never used.
		cooldownData.lastBedUseMillis.remove(target.method_5667().toString());
		saveConfig();

		source.method_9226(() -> class_2561.method_43469("command.no-more-bed-spawn-abuse.reset", target.method_7334().getName()), true);
		target.method_43496(class_2561.method_43471("message.no-more-bed-spawn-abuse.reset"));
		return 1;
	}

	/**
	 * If the part property equals class_2742.field_12560, pos is returned as is; otherwise it
	 * moves one block in the direction held by class_2244.field_11177.
	 */
	private static class_2338 getBedHeadPos(class_2680 state, class_2338 pos) {
		if (state.method_11654(class_2244.field_9967) == class_2742.field_12560) {
			return pos;
		}

		return pos.method_10093(state.method_11654(class_2244.field_11177));
	}

	/**
	 * Returns false when there is no respawn position or its dimension differs from this level. A
	 * stored position on the other half of the same bed still matches through its head position.
	 */
	private static boolean isCurrentRespawnBed(class_3222 player, class_1937 level, class_2338 bedSpawnPos) {
		class_2338 respawnPos = player.method_26280();
		if (respawnPos == null || !level.method_27983().equals(player.method_26281())) {
			return false;
		}

		if (respawnPos.equals(bedSpawnPos)) {
			return true;
		}

		class_2680 respawnState = level.method_8320(respawnPos);
		return respawnState.method_26204() instanceof class_2244 && getBedHeadPos(respawnState, respawnPos).equals(bedSpawnPos);
	}

	private static long getCooldownMillis() {
		// For example, the default 1440 minutes gives 86,400,000.
		return cooldownData.cooldownMinutes * SECONDS_PER_MINUTE * MILLIS_PER_SECOND;
	}

	private static long getLastBedUseMillis(UUID playerId) {
		return cooldownData.lastBedUseMillis.getOrDefault(playerId.toString(), 0L);
	}

	private static void setLastBedUseMillis(UUID playerId, long value) {
		cooldownData.lastBedUseMillis.put(playerId.toString(), value);
	}

	private static void loadConfig() {
		if (!Files.exists(CONFIG_PATH)) {
			saveConfig();
			return;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			CooldownData loadedData = GSON.fromJson(reader, CooldownData.class);
			// Gson yields null for an empty file; the existing defaults are kept then.
			if (loadedData != null) {
				cooldownData = loadedData;
			}

			// JSON can set the map to null or the cooldown below zero; this repairs both.
			cooldownData.ensureDefaults();
		} catch (IOException | JsonParseException exception) {
			LOGGER.error("Could not load {}", CONFIG_PATH, exception);
		}
	}

	private static void saveConfig() {
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			cooldownData.ensureDefaults();

			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(cooldownData, writer);
			}
		} catch (IOException exception) {
			LOGGER.error("Could not save {}", CONFIG_PATH, exception);
		}
	}

	private static String formatRemainingTime(long remainingMillis) {
		// Rounds up to whole seconds, with a minimum of 1. For example, 3,661,500 ms gives 3662 s,
		// shown as "1h 01m 02s".
		long totalSeconds = Math.max(1L, (long) Math.ceil(remainingMillis / 1000.0D));
		long hours = totalSeconds / 3600L;
		long minutes = (totalSeconds % 3600L) / SECONDS_PER_MINUTE;
		long seconds = totalSeconds % SECONDS_PER_MINUTE;

		if (hours > 0L) {
			return String.format("%dh %02dm %02ds", hours, minutes, seconds);
		}
		if (minutes > 0L) {
			return String.format("%dm %02ds", minutes, seconds);
		}
		return seconds + "s";
	}

	private static class CooldownData {
		/**
		 * Defaults to 1440 minutes, which is 24 hours.
		 */
		long cooldownMinutes = MINUTES_PER_HOUR * 24L;
		boolean disableBedSpawnSetting = false;
		/**
		 * Keys are player UUID strings; values are System.currentTimeMillis timestamps of the last
		 * permitted use.
		 */
		Map<String, Long> lastBedUseMillis = new HashMap<>();

		void ensureDefaults() {
			if (cooldownMinutes < 0L) {
				cooldownMinutes = 0L;
			}
			if (lastBedUseMillis == null) {
				lastBedUseMillis = new HashMap<>();
			}
		}
	}
}
