// Stand-in for Minecraft's block state Property.
package net.minecraft;

public record class_2769<T>(String name, Class<T> type) {
}
