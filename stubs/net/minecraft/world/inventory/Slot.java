// Stand-in for Minecraft's menu slot: it holds one stack.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
	private ItemStack item = ItemStack.EMPTY;

	public ItemStack getItem() {
		return this.item;
	}

	public void set(ItemStack stack) {
		this.item = stack;
	}
}
