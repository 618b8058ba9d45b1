// Stand-in for Minecraft's item: an id, an English name, a max stack size and a max damage.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public class Item {
	private final Identifier id;
	private final String name;
	private final int maxStackSize;
	private final int maxDamage;

	/**
	 * id is namespace:path. A max damage above 0 makes the item damageable.
	 */
	public Item(String id, String name, int maxStackSize, int maxDamage) {
		String[] parts = id.split(":", 2);
		this.id = Identifier.fromNamespaceAndPath(parts[0], parts[1]);
		this.name = name;
		this.maxStackSize = maxStackSize;
		this.maxDamage = maxDamage;
	}

	public Identifier id() {
		return this.id;
	}

	public String name() {
		return this.name;
	}

	public int maxStackSize() {
		return this.maxStackSize;
	}

	public int maxDamage() {
		return this.maxDamage;
	}
}
