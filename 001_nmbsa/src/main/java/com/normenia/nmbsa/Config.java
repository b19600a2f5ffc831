/*
 * Defines the NeoForge config spec behind the mod's settings: how long a player must wait before
 * moving their bed spawn again, and a switch that stops beds from setting spawn points at all.
 */
package com.normenia.nmbsa;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config
{
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The range starts at zero, and the default of 1440 minutes is 24 hours.
     */
    public static final ModConfigSpec.LongValue COOLDOWN_MINUTES = BUILDER
            .comment("Cooldown in minutes before a player can set a different bed spawn again.")
            .defineInRange("cooldownMinutes", 1440L, 0L, Long.MAX_VALUE);

    public static final ModConfigSpec.BooleanValue DISABLE_BED_SPAWN_SETTING = BUILDER
            .comment("When true, beds can still be used for sleeping but will not set player spawn points.")
            .define("disableBedSpawnSetting", false);

    public static final ModConfigSpec SPEC = BUILDER.build();

}
