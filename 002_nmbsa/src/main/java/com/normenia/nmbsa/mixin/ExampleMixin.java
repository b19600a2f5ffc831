/*
 * Server-side mixin that injects an empty handler at the head of method_3735 on MinecraftServer,
 * leaving its behavior unchanged.
 */
package com.normenia.nmbsa.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class ExampleMixin {
	/**
	 * HEAD runs the handler before the method's own code, and an empty body never cancels it.
	 */
	@Inject(method = "method_3735", at = @At("HEAD"))
	private void init(CallbackInfo info) {
		// Injected at the start of method_3735; does nothing
	}
}
