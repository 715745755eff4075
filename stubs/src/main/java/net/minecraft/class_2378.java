/* Stand-in for Minecraft's Registry (empty: nothing here reads its entries). */
package net.minecraft;

public class class_2378<T> {
}
