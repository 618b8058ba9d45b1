// Stand-in for Minecraft's block item.
package net.minecraft.world.item;

public class BlockItem extends Item {
	public BlockItem(String id, String name, int maxStackSize) {
		super(id, name, maxStackSize, 0);
	}
}
