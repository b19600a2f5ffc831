// Stand-in for Fabric API's UseBlockCallback; the hand and the hit are left untyped.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.*;

public interface UseBlockCallback {
	Event<UseBlockCallback> EVENT = new Event<>();

	class_1269 interact(class_3222 player, class_1937 world, Object hand, Object hitResult);
}
