// Stand-in for Minecraft's menu: its own slots, then the player's, and the stack on the cursor.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	public final int containerId;

	private ItemStack carried = ItemStack.EMPTY;

	/**
	 * The menu's own slots come first, then the player's 27 main and 9 hotbar slots.
	 */
	protected AbstractContainerMenu(int containerId, int ownSlots) {
		this.containerId = containerId;
		for (int index = 0; index < ownSlots + 36; index++) {
			this.slots.add(new Slot());
		}
	}

	public ItemStack getCarried() {
		return this.carried;
	}

	public void setCarried(ItemStack stack) {
		this.carried = stack;
	}

	/**
	 * A left click: an empty cursor picks the stack up, a held stack goes into an empty slot, tops
	 * up a matching stack and keeps the rest, or swaps with a different one.
	 */
	public void clicked(int slotIndex) {
		Slot slot = this.slots.get(slotIndex);
		ItemStack inSlot = slot.getItem();
		if (this.carried.isEmpty() || inSlot.isEmpty() || !ItemStack.isSameItemSameComponents(this.carried, inSlot)) {
			slot.set(this.carried);
			this.carried = inSlot;
			return;
		}
		int moved = Math.min(this.carried.getCount(), inSlot.getMaxStackSize() - inSlot.getCount());
		inSlot.setCount(inSlot.getCount() + moved);
		this.carried.setCount(this.carried.getCount() - moved);
		if (this.carried.isEmpty()) this.carried = ItemStack.EMPTY;
	}
}
