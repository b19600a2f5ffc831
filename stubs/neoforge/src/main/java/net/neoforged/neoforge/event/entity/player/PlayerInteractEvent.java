// Stand-in for NeoForge's PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import net.neoforged.bus.api.*;

public abstract class PlayerInteractEvent extends Event {
	/**
	 * Carries no player, hand or position, unlike NeoForge.
	 */
	public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
	}
}
