// Stand-in for Minecraft's Direction.
package net.minecraft;

public enum class_2350 {
	/**
	 * No UP or DOWN, which Minecraft's Direction has.
	 */
	NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);

	final int stepX;
	final int stepZ;

	class_2350(int stepX, int stepZ) {
		this.stepX = stepX;
		this.stepZ = stepZ;
	}
}
