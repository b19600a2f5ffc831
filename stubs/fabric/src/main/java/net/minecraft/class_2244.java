// Stand-in for Minecraft's BedBlock.
package net.minecraft;

public class class_2244 extends class_2248 {
	public static final class_2769<class_2742> field_9967 = new class_2769<>("part", class_2742.class);
	public static final class_2769<class_2350> field_11177 = new class_2769<>("facing", class_2350.class);
}
