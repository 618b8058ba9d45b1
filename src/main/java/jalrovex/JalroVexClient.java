/*
 * Sets up the client side at startup: loads the config first, then builds the inventory actions,
 * screen buttons and key bindings around that config and one shared FeatureGate, and hooks client
 * shutdown. The config manager stays in a static field so the Mod Menu entry reaches the same
 * instance. On shutdown the actions are cleared before the config is written.
 */
package jalrovex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import jalrovex.config.ConfigManager;
import jalrovex.gui.ScreenButtonManager;
import jalrovex.input.KeyBindings;
import jalrovex.inventory.InventoryActions;
import jalrovex.util.FeatureGate;

public final class JalroVexClient implements ClientModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("jalrovex");

	private static ConfigManager configManager;
	private static InventoryActions inventoryActions;

	@Override
	public void onInitializeClient() {
		configManager = new ConfigManager(LOGGER);
		configManager.load();
		FeatureGate featureGate = new FeatureGate(LOGGER);
		inventoryActions = new InventoryActions(LOGGER, configManager, featureGate);
		new ScreenButtonManager(LOGGER, configManager, inventoryActions, featureGate).register();
		new KeyBindings(configManager, inventoryActions).register();
		ClientLifecycleEvents.CLIENT_STOPPING.register(this::onStopping);
		LOGGER.info("Smart Inventory Manager initialized.");
	}

	public static ConfigManager configManager() {
		return configManager;
	}

	private void onStopping(Minecraft client) {
		// The null checks cover a stop that arrives before initialization has assigned these
		// fields.
		if (inventoryActions != null) inventoryActions.clear();
		if (configManager != null) configManager.save();
	}
}
