/*
 * Client-only mixin that injects an empty handler at the head of method_1514 on class_310, so the
 * target's behavior stays unchanged.
 */
package com.normenia.nmbsa.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The environment annotation marks this mixin as client-side only.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class ExampleClientMixin {
	@Inject(method = "method_1514", at = @At("HEAD"))
	private void init(CallbackInfo info) {
		// Injected at the start of method_1514; does nothing
	}
}
