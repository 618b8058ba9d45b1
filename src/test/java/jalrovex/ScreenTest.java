/*
 * Checks the buttons the mod adds to screens, with the mod started once per class: the Sort and
 * Mode pair beside container images, placed by side and scale, the pause-screen gear, the options
 * screen reached by key K, gear or Mod Menu, and the switch-off after a throw. Each test starts
 * from a closed screen and default config, and finds widgets by index.
 */
package jalrovex;

import static jalrovex.TestHost.CLIENT;
import static jalrovex.TestHost.config;
import static jalrovex.TestHost.press;
import static jalrovex.TestHost.ticks;
import static jalrovex.TestHost.widget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.ModMenu;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import jalrovex.config.ButtonSide;
import jalrovex.gui.IconButton;
import jalrovex.gui.ScreenButtonManager;
import jalrovex.gui.SmartConfigScreen;
import jalrovex.sorting.SortMode;
import jalrovex.util.FeatureGate;

/**
 * The Mode button, the buttons on screens, and the options screen.
 */
class ScreenTest {
	/**
	 * Static, so the single launch in start() and every test share one folder and config file.
	 */
	@TempDir
	static Path gameDir;

	@BeforeAll
	static void start() throws Exception {
		TestHost.start(gameDir);
	}

	@BeforeEach
	void reset() {
		TestHost.reset();
	}

	/**
	 * The open screen drawn onto a 427x240 image, as ARGB pixels row by row.
	 */
	private static int[] draw() {
		BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
		CLIENT.screen.extractRenderState(new GuiGraphicsExtractor(image), -1, -1, 0);
		return image.getRGB(0, 0, 427, 240, null, 0, 427);
	}

	private static void assertBounds(AbstractButton button, int x, int y, int width, int height) {
		assertEquals(List.of(x, y, width, height), List.of(button.getX(), button.getY(), button.getWidth(), button.getHeight()));
	}

	@Test
	void modeButtonMovesToTheNextQuickModeSavesItAndShowsIt() throws Exception {
		CLIENT.setScreen(new ContainerScreen(1, 3));
		AbstractButton mode = widget(1);
		// Drawn while the mode is still ITEM_ID, so the later draw can show that the press changed
		// the icon.
		int[] itemIdIcon = draw();
		press(mode);
		assertEquals(SortMode.NAME, config().sortMode);
		assertTrue(Files.readString(TestHost.configFile()).contains("\"sortMode\": \"NAME\""));
		assertEquals("Sort Mode: Name (A-Z)", mode.getTooltip().message().getString());
		assertFalse(Arrays.equals(itemIdIcon, draw()), "the icon shows the mode");

		// Both go back to ITEM_ID, whereas the options toggle moves DURABILITY on to CATEGORY in
		// the last test.
		for (SortMode last : List.of(SortMode.DURABILITY, SortMode.CATEGORY)) {
			config().sortMode = last;
			press(mode);
			assertEquals(SortMode.ITEM_ID, config().sortMode);
		}
	}

	@Test
	void sortAndModeSitBesideTheImageOnTheConfiguredSideAtItsScaleAndStayOnScreen() {
		// The 176x166 image is centred on the 427x240 screen at 125, 37.
		CLIENT.setScreen(new ContainerScreen(1, 3));
		// At scale 1 each button is 24x20; Sort sits at 125 + 176 + 4 = 305, level with the image
		// top, and Mode 20 + 4 lower at 61.
		assertBounds(widget(0), 305, 37, 24, 20);
		assertBounds(widget(1), 305, 61, 24, 20);

		config().buttonSide = ButtonSide.LEFT;
		config().buttonScale = 1.25F;
		CLIENT.setScreen(new ContainerScreen(1, 3));
		// At 1.25 the buttons are 30x25, the left column starts at 125 - 4 - 30 = 91, and Mode is
		// 25 + 4 lower at 66.
		assertBounds(widget(0), 91, 37, 30, 25);
		assertBounds(widget(1), 91, 66, 30, 25);

		config().buttonSide = ButtonSide.RIGHT;
		config().buttonScale = 1.0F;
		Minecraft small = new Minecraft(200, 150);
		small.setScreen(new HopperScreen(2));
		// On a 200x150 client, x 172 is 200 - 24 - 4, so the button ends inside the screen.
		assertBounds(Screens.getWidgets(small.screen).get(0), 172, 4, 24, 20);
	}

	@Test
	void gearOnThePauseScreenOpensOptionsAndOtherScreensGetNoButtons() {
		CLIENT.setScreen(new PauseScreen());
		assertEquals(1, Screens.getWidgets(CLIENT.screen).size());
		// The gear is the only widget here; 397 is 427 - 24 - 6, six pixels in from the right.
		assertBounds(widget(0), 397, 6, 24, 20);
		press(widget(0));
		assertInstanceOf(SmartConfigScreen.class, CLIENT.screen);
		assertTrue(Screens.getWidgets(CLIENT.screen).stream().noneMatch(IconButton.class::isInstance));

		// A container screen of an anonymous class, none of the screen types above, gets no
		// widgets.
		CLIENT.setScreen(new AbstractContainerScreen<>(new AbstractContainerMenu(9, 3) { }, Component.literal("Furnace")) { });
		assertEquals(0, Screens.getWidgets(CLIENT.screen).size());
	}

	@Test
	void aThrowWhileAddingButtonsTurnsThemOffForTheSession() {
		FeatureGate gate = new FeatureGate(JalroVexClient.LOGGER);
		// Without a config manager this manager throws on its first container screen.
		new ScreenButtonManager(JalroVexClient.LOGGER, null, null, gate).register();
		CLIENT.setScreen(new ContainerScreen(1, 3));
		assertFalse(gate.guiButtonsEnabled());
		CLIENT.setScreen(new PauseScreen());
		// The extra manager stays registered, but with its gate off it adds nothing, leaving only
		// the started mod's gear.
		assertEquals(1, Screens.getWidgets(CLIENT.screen).size(), "only the started mod's gear");
	}

	@Test
	void keyKOpensOptionsOnceWithItsTitleShownAndDoneReturnsToTheParent() {
		PauseScreen pause = new PauseScreen();
		CLIENT.setScreen(pause);
		CLIENT.pressKey(GLFW.GLFW_KEY_K);
		// The key press is acted on during the tick, so the screen is checked after one.
		ticks(1);
		Screen options = CLIENT.screen;
		assertInstanceOf(SmartConfigScreen.class, options);
		// A second K with the options already open keeps the same instance.
		CLIENT.pressKey(GLFW.GLFW_KEY_K);
		ticks(1);
		assertSame(options, CLIENT.screen);

		assertEquals("Smart Inventory Manager", options.getTitle().getString());
		int[] pixels = draw();
		// White title text over the dark backdrop, in the rows from y 12.
		assertTrue(IntStream.range(12 * 427, 24 * 427).anyMatch(index -> (pixels[index] & 0xFF) > 0xC0));

		// Widget 5 follows the five toggles and is Done, which returns to the parent screen.
		press(widget(5));
		assertSame(pause, CLIENT.screen);
	}

	@Test
	void modMenuOpensOptionsWithTheCurrentScreenAsParent() {
		TitleScreen title = new TitleScreen();
		CLIENT.setScreen(title);
		// The factory receives the title screen as parent, which Done must restore.
		ModMenu.openConfigScreen(CLIENT, "jalrovex");
		assertInstanceOf(SmartConfigScreen.class, CLIENT.screen);
		press(widget(5));
		assertSame(title, CLIENT.screen);
	}

	@Test
	void eachToggleChangesSavesAndRelabels() throws Exception {
		config().sortMode = SortMode.DURABILITY;
		CLIENT.setScreen(new SmartConfigScreen(null, JalroVexClient.configManager()));
		// Per row: the label before the press, the label after it, and text the saved file must
		// then hold.
		String[][] expected = {
			{"Sort Mode: Durability", "Sort Mode: Category", "\"sortMode\": \"CATEGORY\""},
			{"Button Side: Right", "Button Side: Left", "\"buttonSide\": \"LEFT\""},
			{"Ignore Hotbar: On", "Ignore Hotbar: Off", "\"ignoreHotbar\": false"},
			{"Inventory Sort: On", "Inventory Sort: Off", "\"enableInventorySort\": false"},
			{"Container Sort: On", "Container Sort: Off", "\"enableContainerSort\": false"}
		};
		for (int index = 0; index < expected.length; index++) {
			AbstractButton toggle = widget(index);
			assertEquals(expected[index][0], toggle.getMessage().getString());
			press(toggle);
			assertEquals(expected[index][1], toggle.getMessage().getString());
			assertTrue(Files.readString(TestHost.configFile()).contains(expected[index][2]), expected[index][2]);
		}
	}
}
