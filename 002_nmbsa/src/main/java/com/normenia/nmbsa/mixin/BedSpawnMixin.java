/*
 * Replaces the method_26284 call that class_3222's method_7269 makes with a guarded version.
 * NoMoreBedSpawnAbuse.shouldDisableBedSpawn decides, from the player, dimension and position,
 * whether to skip the call. If skipped, the player gets a translated message; otherwise the call
 * goes through unchanged.
 */
package com.normenia.nmbsa.mixin;

import com.normenia.nmbsa.NoMoreBedSpawnAbuse;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_3222.class)
public class BedSpawnMixin {
	/**
	 * The handler's parameters must match the target descriptor (receiver first, then class_5321,
	 * class_2338, float and two booleans), or the redirect cannot apply.
	 */
	@Redirect(
			method = "method_7269",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/class_3222;method_26284(Lnet/minecraft/class_5321;Lnet/minecraft/class_2338;FZZ)V"
			)
	)
	private void nomorebedspawnabuse$disableBedSpawnSetting(
			class_3222 player,
			class_5321<class_1937> dimension,
			class_2338 position,
			float angle,
			boolean forced,
			boolean sendMessage
	) {
		// When the check returns true, method_26284 never runs and method_7269 continues without
		// it.
		if (NoMoreBedSpawnAbuse.shouldDisableBedSpawn(player, dimension, position)) {
			player.method_43496(class_2561.method_43471("message.no-more-bed-spawn-abuse.spawn_disabled"));
			return;
		}

		// Forwards every original argument, so allowed calls behave exactly as without the
		// redirect.
		player.method_26284(dimension, position, angle, forced, sendMessage);
	}
}
