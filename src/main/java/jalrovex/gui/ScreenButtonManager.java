/*
 * Adds the mod's buttons to screens right after each screen initializes. Pause and title screens
 * get one settings button in the top right corner. The player inventory and containers that
 * ScreenSlotHelper accepts get a sort button and a sort-mode button, stacked where ButtonLayout
 * places them. Button actions call InventoryActions or change the shared config. Any failure while
 * adding buttons goes to FeatureGate, whose guiButtonsEnabled check comes first on every call.
 */
package jalrovex.gui;

import java.time.Duration;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

import jalrovex.config.ConfigManager;
import jalrovex.inventory.InventoryActions;
import jalrovex.inventory.ScreenSlotHelper;
import jalrovex.util.FeatureGate;

public final class ScreenButtonManager {
	private final Logger logger;
	private final ConfigManager configManager;
	private final InventoryActions inventoryActions;
	private final FeatureGate featureGate;
	private final ScreenSlotHelper slotHelper = new ScreenSlotHelper();

	private boolean registered;

	public ScreenButtonManager(Logger logger, ConfigManager configManager, InventoryActions inventoryActions, FeatureGate featureGate) {
		this.logger = logger;
		this.configManager = configManager;
		this.inventoryActions = inventoryActions;
		this.featureGate = featureGate;
	}

	public void register() {
		// Guards against registering the listener twice, which would add every button twice per
		// screen.
		if (registered) return;
		registered = true;
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> addButtons(client, screen));
	}

	private void addButtons(Minecraft client, Screen screen) {
		if (!featureGate.guiButtonsEnabled()) return;
		try {
			if (client == null || screen == null || screen.width <= 0 || screen.height <= 0) return;
			if (screen instanceof PauseScreen || screen instanceof TitleScreen) {
				addMenuSettingsButton(client, screen);
				return;
			}
			if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) return;

			// Captured once here; the sort callback uses it to choose between sorting the
			// inventory and sorting the open container.
			boolean playerInventory = slotHelper.isPlayerInventory(containerScreen);
			boolean supportedContainer = slotHelper.isSupportedContainer(containerScreen);
			if (!playerInventory && !supportedContainer) return;

			ButtonLayout layout = ButtonLayout.create(containerScreen, configManager.config().buttonSide, configManager.config().buttonScale);
			if (layout == null) {
				logger.debug("Smart Inventory Manager could not place GUI buttons on {}", screen.getClass().getName());
				return;
			}

			IconButton sort = new IconButton(
				layout.x(),
				layout.firstY(),
				layout.width(),
				layout.height(),
				Component.translatable("button.jalrovex.sort"),
				IconButton.IconType.SORT,
				button -> {
					// Reads the open screen at press time, not the screen the button was built
					// for.
					if (client.screen instanceof AbstractContainerScreen<?>) {
						if (playerInventory) inventoryActions.sortPlayerInventory(client);
						else inventoryActions.sortContainer(client);
					}
				}
			);
			configureTooltip(sort, playerInventory
				? Component.translatable("key.jalrovex.sort_inventory")
				: Component.translatable("tooltip.jalrovex.sort_container"));

			IconButton mode = new IconButton(
				layout.x(),
				layout.secondY(),
				layout.width(),
				layout.height(),
				Component.translatable("button.jalrovex.mode"),
				IconButton.IconType.MODE,
				button -> {
					// Cycles with nextQuickMode, saves at once and rebuilds the tooltip, which was
					// built with the previous mode's name. The icon needs no update because the
					// supplier below reads the live config.
					configManager.config().sortMode = configManager.config().sortMode.nextQuickMode();
					configManager.save();
					configureTooltip(button, modeTooltip());
				},
				() -> configManager.config().sortMode
			);
			configureTooltip(mode, modeTooltip());

			Screens.getWidgets(screen).add(sort);
			Screens.getWidgets(screen).add(mode);
		} catch (Throwable throwable) {
			// Catches Throwable, errors included, so nothing thrown while building buttons leaves
			// this listener.
			featureGate.disableGuiButtons(throwable);
		}
	}

	private void addMenuSettingsButton(Minecraft client, Screen screen) {
		int size = 24;
		// A 24-wide button placed 6 pixels from the right edge: on a 427-wide screen x is 427 - 24
		// - 6 = 397, and x is never less than 4.
		int x = Math.max(4, screen.width - size - 6);
		int y = 6;
		// The press opens the settings screen with the current screen as its parent.
		IconButton settings = new IconButton(
			x,
			y,
			size,
			20,
			Component.translatable("button.jalrovex.settings"),
			IconButton.IconType.SETTINGS,
			button -> client.setScreen(new SmartConfigScreen(screen, configManager))
		);
		configureTooltip(settings, Component.translatable("tooltip.jalrovex.settings"));
		Screens.getWidgets(screen).add(settings);
	}

	private void configureTooltip(IconButton button, Component tooltip) {
		button.setTooltip(Tooltip.create(tooltip));
		// Tooltips appear after 650 ms of hovering.
		button.setTooltipDelay(Duration.ofMillis(650L));
	}

	private Component modeTooltip() {
		return Component.translatable(
			"tooltip.jalrovex.mode",
			Component.translatable(configManager.config().sortMode.translationKey())
		);
	}
}
