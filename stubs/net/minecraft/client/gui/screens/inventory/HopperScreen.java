// Stand-in for Minecraft's hopper screen: a menu with 5 slots of its own.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class HopperScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public HopperScreen(int containerId) {
		super(new AbstractContainerMenu(containerId, 5) { }, Component.literal("Item Hopper"));
	}
}
