// Stand-in for Minecraft's item stack: an item, a count and a damage value.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;
	private int damage;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public ItemStack copy() {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(this.item, this.count);
		copy.damage = this.damage;
		return copy;
	}

	public boolean isEmpty() {
		return this.item == null || this.count <= 0;
	}

	public int getCount() {
		return isEmpty() ? 0 : this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getMaxStackSize() {
		return this.item == null ? 64 : this.item.maxStackSize();
	}

	public Item getItem() {
		return this.item;
	}

	public Component getHoverName() {
		return Component.literal(this.item == null ? "Air" : this.item.name());
	}

	public boolean isDamageableItem() {
		return getMaxDamage() > 0;
	}

	public int getMaxDamage() {
		return this.item == null ? 0 : this.item.maxDamage();
	}

	public int getDamageValue() {
		return this.damage;
	}

	/**
	 * Not clamped here, while Minecraft clamps damage to between 0 and the max damage.
	 */
	public void setDamageValue(int damage) {
		this.damage = damage;
	}

	/**
	 * Stacks of one item with equal damage, or two empty stacks.
	 */
	public static boolean isSameItemSameComponents(ItemStack left, ItemStack right) {
		if (left.isEmpty() || right.isEmpty()) return left.isEmpty() && right.isEmpty();
		// Only item and damage are compared, whereas Minecraft compares every data component.
		return left.item == right.item && left.damage == right.damage;
	}

	@Override
	public String toString() {
		return isEmpty() ? "empty" : this.count + " " + this.item.id();
	}
}
