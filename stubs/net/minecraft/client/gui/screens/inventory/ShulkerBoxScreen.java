// Stand-in for Minecraft's shulker box screen: a menu with 27 slots of its own.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ShulkerBoxScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public ShulkerBoxScreen(int containerId) {
		super(new AbstractContainerMenu(containerId, 27) { }, Component.literal("Shulker Box"));
	}
}
