// Stand-in for Minecraft's chest screen: a menu with rows * 9 slots of its own.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ContainerScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public ContainerScreen(int containerId, int rows) {
		super(new AbstractContainerMenu(containerId, rows * 9) { }, Component.literal("Chest"));
	}
}
