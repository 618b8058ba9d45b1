// Stand-in for Minecraft's client player: its own menu and the menu it has open.
package net.minecraft.client.player;

import net.minecraft.world.inventory.AbstractContainerMenu;

public final class LocalPlayer {
	/**
	 * Slots 0-8 are crafting and armour, 9-35 the main inventory and 36-44 the hotbar.
	 */
	public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(0, 9) { };
	public AbstractContainerMenu containerMenu = this.inventoryMenu;
}
