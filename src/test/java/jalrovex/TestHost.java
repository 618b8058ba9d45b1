package jalrovex;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import jalrovex.config.SimConfig;

/**
 * The stand-in client with the mod started through the loader, once per test JVM (each test class
 * runs in its own), and the clicks that the mod sends.
 */
final class TestHost {
	static final Item STONE = new BlockItem("minecraft:stone", "Stone", 64);
	static final Item DIRT = new BlockItem("minecraft:dirt", "Dirt", 64);
	static final Item APPLE = new Item("minecraft:apple", "Apple", 64, 0);
	static final Item TORCH = new Item("minecraft:torch", "Torch", 64, 0);
	static final Item BUNDLE = new Item("minecraft:bundle", "Bundle", 1, 0);

	static final Minecraft CLIENT = new Minecraft(427, 240);
	static final List<Integer> CLICKS = new ArrayList<>();

	private static Path gameDir;

	private TestHost() {
	}

	static void start(Path folder) throws Exception {
		gameDir = folder;
		CLIENT.gameMode = new MultiPlayerGameMode() {
			@Override
			public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, LocalPlayer player) {
				// A bundle clicked onto a stack, or a stack onto a bundle, would move items into it.
				ItemStack carried = player.containerMenu.getCarried();
				ItemStack target = player.containerMenu.slots.get(slot).getItem();
				if (carried.getItem() == BUNDLE && !target.isEmpty() || target.getItem() == BUNDLE && !carried.isEmpty()) {
					throw new AssertionError("a bundle meets a stack at slot " + slot);
				}
				CLICKS.add(slot);
				super.handleContainerInput(containerId, slot, button, input, player);
			}
		};
		FabricLoader.launch(gameDir);
	}

	static Path configFile() {
		return gameDir.resolve("config").resolve("jalrovex.json");
	}

	static SimConfig config() {
		return JalroVexClient.configManager().config();
	}

	/**
	 * Closes the screen and puts the config fields that the tests change back to their defaults.
	 */
	static void reset() {
		CLIENT.setScreen(null);
		SimConfig defaults = new SimConfig();
		config().sortMode = defaults.sortMode;
		config().buttonSide = defaults.buttonSide;
		config().buttonScale = defaults.buttonScale;
		config().ignoreHotbar = defaults.ignoreHotbar;
		config().enableInventorySort = defaults.enableInventorySort;
		config().enableContainerSort = defaults.enableContainerSort;
		config().lockedSlots = defaults.lockedSlots;
	}

	static void ticks(int count) {
		for (int tick = 0; tick < count; tick++) {
			CLIENT.tick();
		}
	}

	static AbstractButton widget(int index) {
		return Screens.getWidgets(CLIENT.screen).get(index);
	}

	static void press(AbstractButton widget) {
		CLIENT.click(widget.getX() + widget.getWidth() / 2, widget.getY() + widget.getHeight() / 2);
	}

	static void put(AbstractContainerMenu menu, int slot, Item item, int count) {
		menu.slots.get(slot).set(new ItemStack(item, count));
	}

	/**
	 * Each slot as "count namespace:path", or "empty".
	 */
	static List<String> contents(AbstractContainerMenu menu, int from, int to) {
		return menu.slots.subList(from, to + 1).stream().map(Slot::getItem).map(ItemStack::toString).toList();
	}
}
