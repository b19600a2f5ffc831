/*
 * Limits how often a player can move their bed spawn. Each spawn-set event that points at a bed is
 * cancelled, allowed, or allowed with the current time recorded. That time is kept in milliseconds
 * in the player's persistent data and compared with the cooldown read from Config. A
 * gamemaster-only /bed command changes the cooldown, toggles bed spawn setting, or clears one
 * player's timestamp. The first two write Config and save it, so the next event already sees the
 * new values.
 */
package com.normenia.nmbsa;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.PlayerSetSpawnEvent;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(NoMoreBedSpawnAbuse.MODID)
public class NoMoreBedSpawnAbuse {
    public static final String MODID = "nomorebedspawnabuse";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * The mod's own values sit in one compound under this key inside the player's persistent data.
     */
    private static final String PLAYER_DATA_KEY = MODID;
    /**
     * Holds the System.currentTimeMillis value from the last allowed bed spawn change; 0 or absent
     * means nothing is recorded.
     */
    private static final String LAST_BED_USE_KEY = "LastBedSpawnUse";
    private static final int MINUTES_PER_HOUR = 60;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int MILLIS_PER_SECOND = 1000;

    // The constructor for the mod class is the first code that is run when your mod is loaded.
    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public NoMoreBedSpawnAbuse(IEventBus modEventBus, ModContainer modContainer) {
        // Register ourselves for server and other game events we are interested in.
        NeoForge.EVENT_BUS.register(this);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        LOGGER.info("No More Bed Spawn Abuse loaded");
    }

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Builds /bed time set <hours> <minutes>, /bed spawn disable|enable and /bed <player>
        // reset, all behind gamemaster permission. Minutes must be 0–59 and hours at least 0, so
        // /bed time set 2 30 stores 150 minutes.
        event.getDispatcher().register(
                Commands.literal("bed")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("time")
                                .then(Commands.literal("set")
                                        .then(Commands.argument("hours", IntegerArgumentType.integer(0))
                                                .then(Commands.argument("minutes", IntegerArgumentType.integer(0, 59))
                                                        .executes(context -> setCooldownTime(
                                                                context.getSource(),
                                                                IntegerArgumentType.getInteger(context, "hours"),
                                                                IntegerArgumentType.getInteger(context, "minutes")))))))
                        .then(Commands.literal("spawn")
                                .then(Commands.literal("disable")
                                        .executes(context -> setBedSpawnSetting(context.getSource(), true)))
                                .then(Commands.literal("enable")
                                        .executes(context -> setBedSpawnSetting(context.getSource(), false))))
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.literal("reset")
                                        .executes(context -> resetPlayerCooldown(
                                                context.getSource(),
                                                EntityArgument.getPlayer(context, "player")))))
        );
    }

    @SubscribeEvent
    public void onPlayerSetSpawn(PlayerSetSpawnEvent event) {
        // A null new spawn means the spawn is being cleared, and clearing is never limited.
        if (event.getNewSpawn() == null || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // The bed is looked up in the level the new spawn belongs to, not the player's current
        // level, so the block read is really the bed.
        ServerLevel spawnLevel = player.level().getServer().getLevel(event.getSpawnLevel());
        if (spawnLevel == null || !isBedSpawnBlock(spawnLevel, event.getNewSpawn())) {
            return;
        }

        // Both halves of a bed are reduced to the head position, so using either half compares
        // equal with the saved respawn.
        BlockPos bedSpawnPos = getBedHeadPos(spawnLevel.getBlockState(event.getNewSpawn()), event.getNewSpawn());
        // This check comes before the same-bed check, so while disabled even the player's current
        // bed is refused.
        if (Config.DISABLE_BED_SPAWN_SETTING.get()) {
            event.setCanceled(true);
            player.sendSystemMessage(Component.translatable("message.nomorebedspawnabuse.spawn_disabled"));
            return;
        }

        // Using the bed that is already the respawn point neither hits the cooldown nor restarts
        // it.
        if (isCurrentRespawnBed(player, spawnLevel, bedSpawnPos)) {
            return;
        }

        long cooldownMillis = getCooldownMillis();
        long lastUseMillis = getLastBedUseMillis(player);
        long nowMillis = System.currentTimeMillis();
        // With the default 1440 minutes the cooldown is 86,400,000 ms. If the last use was at T
        // and now is T+86,000,000, then 400,000 ms remain and the player sees "6m 40s".
        long remainingMillis = (lastUseMillis + cooldownMillis) - nowMillis;

        // Allowed when the cooldown is zero, no use is recorded, or the wait is over; the timer
        // then restarts from now.
        if (cooldownMillis <= 0 || lastUseMillis <= 0 || remainingMillis <= 0) {
            setLastBedUseMillis(player, nowMillis);
            return;
        }

        // Cancelling keeps the old spawn, and the remaining time goes to the action bar rather
        // than chat.
        event.setCanceled(true);
        player.sendOverlayMessage(
                Component.translatable(
                        "message.nomorebedspawnabuse.cooldown",
                        formatRemainingTime(remainingMillis)));
    }

    private static int setCooldownTime(CommandSourceStack source, int hours, int minutes) {
        // hours is widened to long before multiplying, so large hour counts cannot overflow int.
        long totalMinutes = (long) hours * MINUTES_PER_HOUR + minutes;
        Config.COOLDOWN_MINUTES.set(totalMinutes);
        Config.SPEC.save();

        source.sendSuccess(() -> Component.translatable(
                "command.nomorebedspawnabuse.time_set",
                hours,
                minutes), true);
        // Brigadier results are int, so the minute total is clamped; 2h 30m returns 150.
        return (int) Math.min(totalMinutes, Integer.MAX_VALUE);
    }

    private static int setBedSpawnSetting(CommandSourceStack source, boolean disabled) {
        Config.DISABLE_BED_SPAWN_SETTING.set(disabled);
        Config.SPEC.save();

        source.sendSuccess(() -> Component.translatable(disabled
                        ? "command.nomorebedspawnabuse.spawn_disabled"
                        : "command.nomorebedspawnabuse.spawn_enabled"),
                true);
        // The command result reports the new state as 1 for disabled and 0 for enabled.
        return disabled ? 1 : 0;
    }

    private static int resetPlayerCooldown(CommandSourceStack source, ServerPlayer target) {
        // Zero is the "nothing recorded" value tested in onPlayerSetSpawn, so the target's next
        // bed change goes straight through.
        setLastBedUseMillis(target, 0);

        source.sendSuccess(() -> Component.translatable(
                "command.nomorebedspawnabuse.reset",
                target.getGameProfile().name()), true);
        target.sendSystemMessage(Component.translatable("message.nomorebedspawnabuse.reset"));
        return 1;
    }

    /**
     * Callers pass only bed states. A foot half's FACING points toward its head, so one step that
     * way gives the head position.
     */
    private static BlockPos getBedHeadPos(BlockState state, BlockPos pos) {
        if (state.getValue(BedBlock.PART) == BedPart.HEAD) {
            return pos;
        }

        return pos.relative(state.getValue(BedBlock.FACING));
    }

    /**
     * True when the saved respawn is in the same dimension and either is this head position or is
     * a bed whose head is this position.
     */
    private static boolean isCurrentRespawnBed(ServerPlayer player, Level level, BlockPos bedSpawnPos) {
        ServerPlayer.RespawnConfig respawnConfig = player.getRespawnConfig();
        if (respawnConfig == null || !level.dimension().equals(respawnConfig.respawnData().dimension())) {
            return false;
        }

        BlockPos respawnPos = respawnConfig.respawnData().pos();
        if (respawnPos.equals(bedSpawnPos)) {
            return true;
        }

        // The saved position may be a foot half. If that bed is gone, the block is no longer a
        // BedBlock and the result is false.
        BlockState respawnState = level.getBlockState(respawnPos);
        return respawnState.getBlock() instanceof BedBlock
                && getBedHeadPos(respawnState, respawnPos).equals(bedSpawnPos);
    }

    private static boolean canSetSpawn(Level level, BlockPos bedSpawnPos) {
        return level.environmentAttributes()
                .getValue(EnvironmentAttributes.BED_RULE, bedSpawnPos)
                .canSetSpawn(level);
    }

    private static boolean isBedSpawnBlock(Level level, BlockPos pos) {
        return level.getBlockState(pos).getBlock() instanceof BedBlock;
    }

    private static long getCooldownMillis() {
        // Minutes are turned into milliseconds in long arithmetic; 1440 gives 86,400,000.
        return Config.COOLDOWN_MINUTES.get() * SECONDS_PER_MINUTE * MILLIS_PER_SECOND;
    }

    private static long getLastBedUseMillis(ServerPlayer player) {
        // A missing key reads as 0, the same as after a reset.
        return getModData(player).getLong(LAST_BED_USE_KEY).orElse(0L);
    }

    private static void setLastBedUseMillis(ServerPlayer player, long value) {
        getModData(player).putLong(LAST_BED_USE_KEY, value);
    }

    private static CompoundTag getModData(ServerPlayer player) {
        CompoundTag persistentData = player.getPersistentData();
        // On first access an empty compound is created and attached, so later putLong calls land
        // in the saved player data.
        CompoundTag modData = persistentData.getCompound(PLAYER_DATA_KEY).orElse(null);
        if (modData == null) {
            modData = new CompoundTag();
            persistentData.put(PLAYER_DATA_KEY, modData);
        }
        return modData;
    }

    private static String formatRemainingTime(long remainingMillis) {
        // Rounds up to whole seconds, with at least 1 so the message never shows 0s. For example,
        // 3,725,001 ms gives 3726 s, which prints as "1h 02m 06s", and 400 ms prints as "1s".
        long totalSeconds = Math.max(1, (long) Math.ceil(remainingMillis / 1000.0));
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / SECONDS_PER_MINUTE;
        long seconds = totalSeconds % SECONDS_PER_MINUTE;

        if (hours > 0) {
            return String.format("%dh %02dm %02ds", hours, minutes, seconds);
        }
        // Hours and minutes are shown only when nonzero, so 60 s prints as "1m 00s".
        if (minutes > 0) {
            return String.format("%dm %02ds", minutes, seconds);
        }
        return seconds + "s";
    }
}
