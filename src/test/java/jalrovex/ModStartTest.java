/*
 * Launches the mod and checks both entrypoints: the client one ran, seen through its config
 * manager, and the single modmenu entrypoint belongs to jalrovex and is a JalroVexModMenu. The
 * inventory screen then shows the first added button with its English label and tooltip.
 */
package jalrovex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jalrovex.compat.JalroVexModMenu;

/**
 * The start: the loader finds the mod's entrypoints in fabric.mod.json, and its labels read in
 * English.
 */
class ModStartTest {
	@Test
	void loaderStartsBothEntrypointsAndLabelsReadInEnglish(@TempDir Path gameDir) throws Exception {
		Minecraft client = new Minecraft(427, 240);
		FabricLoader loader = FabricLoader.launch(gameDir);

		// A non-null manager is the evidence, since the test has no other handle on the client
		// entrypoint.
		assertNotNull(JalroVexClient.configManager(), "the client entrypoint ran");
		List<FabricLoader.Entrypoint> modMenu = loader.getEntrypoints("modmenu");
		assertEquals(1, modMenu.size());
		assertEquals("jalrovex", modMenu.get(0).modId());
		assertInstanceOf(JalroVexModMenu.class, modMenu.get(0).instance());

		client.setScreen(new InventoryScreen(client.player));
		// Index 0 is expected to be the Sort button, as its label below confirms.
		AbstractButton sort = Screens.getWidgets(client.screen).get(0);
		assertEquals("Sort", sort.getMessage().getString());
		assertEquals("Sort Inventory", sort.getTooltip().message().getString());
	}
}
