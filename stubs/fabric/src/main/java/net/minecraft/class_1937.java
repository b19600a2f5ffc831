// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.*;

public class class_1937 {
	public static final class_5321<class_1937> OVERWORLD = new class_5321<>("minecraft:overworld");
	public final Map<class_2338, class_2680> blocks = new HashMap<>();

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2680.AIR);
	}

	/**
	 * Always the overworld; Minecraft returns each world's own key.
	 */
	public class_5321<class_1937> method_27983() {
		return OVERWORLD;
	}
}
