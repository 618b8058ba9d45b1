/*
 * Registers three key mappings and polls them once per client tick, turning presses into inventory
 * sorts, container sorts or opening the settings screen. The same tick handler first advances the
 * click batcher through InventoryActions, so queued clicks keep flowing whether or not a key is
 * pressed. register must run before any tick, since tick reads the mappings it creates.
 */
package jalrovex.input;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

import jalrovex.config.ConfigManager;
import jalrovex.gui.SmartConfigScreen;
import jalrovex.inventory.InventoryActions;

public final class KeyBindings {
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("jalrovex", "main")
    );

    private final ConfigManager configManager;
    private final InventoryActions inventoryActions;

    private KeyMapping sortInventory;
    private KeyMapping sortContainer;
    private KeyMapping openConfig;
    private boolean registered;

    public KeyBindings(ConfigManager configManager, InventoryActions inventoryActions) {
        this.configManager = configManager;
        this.inventoryActions = inventoryActions;
    }

    public void register() {
        // The flag stops a second call from registering duplicate mappings and a second tick
        // listener.
        if (this.registered) {
            return;
        }

        this.registered = true;
        this.sortInventory = this.register("sort_inventory", GLFW.GLFW_KEY_I);
        this.sortContainer = this.register("sort_container", GLFW.GLFW_KEY_O);
        this.openConfig = this.register("open_config", GLFW.GLFW_KEY_K);
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    private KeyMapping register(String translationSuffix, int keyCode) {
        return KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.jalrovex." + translationSuffix,
                InputConstants.Type.KEYSYM,
                keyCode,
                CATEGORY
        ));
    }

    private void tick(Minecraft client) {
        // Pending clicks run before new presses are read, so a sort queued in this tick starts
        // clicking on the next one.
        this.inventoryActions.tick(client);

        // Every buffered press is drained; each extra press plans again, and a non-empty plan
        // replaces the queue.
        while (this.sortInventory.consumeClick()) {
            this.inventoryActions.sortPlayerInventory(client);
        }
        while (this.sortContainer.consumeClick()) {
            this.inventoryActions.sortContainer(client);
        }
        while (this.openConfig.consumeClick()) {
            // Skipped when the settings screen is already open; the current screen becomes its
            // parent so closing it returns there.
            if (client != null && !(client.screen instanceof SmartConfigScreen)) {
                client.setScreen(new SmartConfigScreen(client.screen, this.configManager));
            }
        }
    }
}
