// Stand-in for Minecraft's inventory screen: the player's own menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public InventoryScreen(LocalPlayer player) {
		super(player.inventoryMenu, Component.literal("Inventory"));
	}
}
