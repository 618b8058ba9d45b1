// Example on the stand-in host, not part of the mod: it does what Minecraft and Fabric would do to
// start the mod and press its Sort button on the player's inventory screen.
package example;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class SortExample {
	private SortExample() {
	}

	/**
	 * args[0] is the game folder, "run" when absent; the mod's config is written under its config/.
	 */
	public static void main(String[] args) throws Exception {
		Minecraft client = new Minecraft(427, 240);
		FabricLoader.launch(Path.of(args.length > 0 ? args[0] : "run"));

		AbstractContainerMenu menu = client.player.inventoryMenu;
		Item stone = new BlockItem("minecraft:stone", "Stone", 64);
		menu.slots.get(9).set(new ItemStack(new Item("minecraft:torch", "Torch", 64, 0), 12));
		menu.slots.get(11).set(new ItemStack(stone, 20));
		menu.slots.get(12).set(new ItemStack(new Item("minecraft:apple", "Apple", 64, 0), 5));
		menu.slots.get(14).set(new ItemStack(new Item("minecraft:iron_sword", "Iron Sword", 1, 250), 1));
		menu.slots.get(15).set(new ItemStack(stone, 30));

		client.setScreen(new InventoryScreen(client.player));
		print("before", menu);
		AbstractButton sort = Screens.getWidgets(client.screen).get(0);
		System.out.println("Pressing " + sort.getMessage().getString() + " at " + sort.getX() + "," + sort.getY());
		client.click(sort.getX() + sort.getWidth() / 2, sort.getY() + sort.getHeight() / 2);
		// The mod sends at most 12 clicks a tick; 20 ticks send any plan for the 27 main slots.
		for (int tick = 0; tick < 20; tick++) {
			client.tick();
		}
		print("after", menu);
		client.stop();
	}

	private static void print(String label, AbstractContainerMenu menu) {
		StringBuilder line = new StringBuilder(label + ":");
		for (int slot = 9; slot <= 16; slot++) {
			line.append(" [").append(slot).append(": ").append(menu.slots.get(slot).getItem()).append(']');
		}
		System.out.println(line);
	}
}
