// Stand-in for Minecraft's registries: an item's key is the id it was made with.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
	public static final ItemRegistry ITEM = new ItemRegistry();

	private BuiltInRegistries() {
	}

	public static final class ItemRegistry {
		public Identifier getKey(Item item) {
			return item == null ? Identifier.fromNamespaceAndPath("minecraft", "air") : item.id();
		}
	}
}
