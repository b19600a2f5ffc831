package com.normenia.nmbsa;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = NoMoreBedSpawnAbuse.MODID, dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = NoMoreBedSpawnAbuse.MODID, value = Dist.CLIENT)
public class NoMoreBedSpawnAbuseClient {
    /**
     * Gives the mod a config screen generated from its registered specs; this class loads only on
     * the client.
     */
    public NoMoreBedSpawnAbuseClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    /**
     * Runs only on the physical client, after the common constructor has registered the config.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        NoMoreBedSpawnAbuse.LOGGER.info("HELLO FROM CLIENT SETUP");
        NoMoreBedSpawnAbuse.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
