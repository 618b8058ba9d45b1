// Stand-in for Minecraft's client: it holds the open screen, the player and the game mode, opens
// screens, passes key presses and clicks on, and fires the tick and stop events.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public final class Minecraft {
	public Screen screen;
	public LocalPlayer player = new LocalPlayer();
	public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();

	private final int width;
	private final int height;

	/**
	 * width and height are the window's scaled size, which every screen gets.
	 */
	public Minecraft(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Null closes to the game. A container screen's menu becomes the player's open menu; the
	 * screen is sized, runs its init, then AFTER_INIT fires.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
		this.player.containerMenu = screen instanceof AbstractContainerScreen<?> container ? container.getMenu() : this.player.inventoryMenu;
		if (screen == null) return;
		screen.init(this, this.width, this.height);
		for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) {
			listener.afterInit(this, screen, this.width, this.height);
		}
	}

	public void pressKey(int keyCode) {
		KeyMapping.click(keyCode);
	}

	/**
	 * Presses the topmost widget of the open screen under the point.
	 */
	public void click(int x, int y) {
		if (this.screen == null) return;
		for (int index = this.screen.widgets().size() - 1; index >= 0; index--) {
			AbstractButton widget = this.screen.widgets().get(index);
			if (widget.isMouseOver(x, y)) {
				widget.onPress(new InputWithModifiers(0, 0));
				return;
			}
		}
	}

	public void tick() {
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
			listener.onEndTick(this);
		}
	}

	public void stop() {
		for (ClientLifecycleEvents.ClientStopping listener : ClientLifecycleEvents.CLIENT_STOPPING.listeners()) {
			listener.onClientStopping(this);
		}
	}
}
