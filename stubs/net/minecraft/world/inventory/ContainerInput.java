// Stand-in for Minecraft's container input types.
package net.minecraft.world.inventory;

public enum ContainerInput {
	PICKUP
}
