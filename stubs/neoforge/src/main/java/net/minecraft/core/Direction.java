// Stand-in for Minecraft's Direction.
package net.minecraft.core;

/**
 * Has no UP or DOWN, unlike Minecraft.
 */
public enum Direction {
	NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);

	final int stepX;
	final int stepZ;

	Direction(int stepX, int stepZ) {
		this.stepX = stepX;
		this.stepZ = stepZ;
	}
}
