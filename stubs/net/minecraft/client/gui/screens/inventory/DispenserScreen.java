// Stand-in for Minecraft's dispenser screen: a menu with 9 slots of its own.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class DispenserScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public DispenserScreen(int containerId) {
		super(new AbstractContainerMenu(containerId, 9) { }, Component.literal("Dispenser"));
	}
}
