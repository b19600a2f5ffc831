/*
 * Client entry point whose initializer is empty, so the client adds nothing.
 */
package com.normenia.nmbsa.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NoMoreBedSpawnAbuseClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
