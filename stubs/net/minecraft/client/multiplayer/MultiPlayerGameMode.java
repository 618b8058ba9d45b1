// Stand-in for Minecraft's client game mode: a container click is played on the player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;

public class MultiPlayerGameMode {
	/**
	 * Only a left click (button 0 with PICKUP) is played, and only on an open menu with this id.
	 */
	public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, LocalPlayer player) {
		AbstractContainerMenu menu = player.containerMenu;
		if (menu.containerId == containerId && input == ContainerInput.PICKUP && button == 0) {
			menu.clicked(slot);
		}
	}
}
