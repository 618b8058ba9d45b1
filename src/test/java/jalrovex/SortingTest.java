/*
 * Sorts the player's inventory and containers through the mod on a shared client, recording every
 * slot click in CLICKS. Most tests fill slots, trigger a sort, run ticks and compare contents or
 * clicks; later ones check comparator orders, the per-tick click limit, what blocks a sort, the
 * switch-off after a throw, and the slot ranges per screen type.
 */
package jalrovex;

import static jalrovex.TestHost.APPLE;
import static jalrovex.TestHost.BUNDLE;
import static jalrovex.TestHost.CLICKS;
import static jalrovex.TestHost.CLIENT;
import static jalrovex.TestHost.DIRT;
import static jalrovex.TestHost.STONE;
import static jalrovex.TestHost.TORCH;
import static jalrovex.TestHost.config;
import static jalrovex.TestHost.contents;
import static jalrovex.TestHost.put;
import static jalrovex.TestHost.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import jalrovex.inventory.InventoryActions;
import jalrovex.inventory.ScreenSlotHelper;
import jalrovex.inventory.SlotRange;
import jalrovex.sorting.ItemStackSorter;
import jalrovex.sorting.SortMode;
import jalrovex.util.FeatureGate;

/**
 * Sorting the inventory and containers, and the client stop; then the rules they
 * rest on.
 */
class SortingTest {
	@TempDir
	static Path gameDir;

	/**
	 * One menu serves every test, which is why reset empties its slots and cursor.
	 */
	private final AbstractContainerMenu inventory = CLIENT.player.inventoryMenu;

	@BeforeAll
	static void start() throws Exception {
		TestHost.start(gameDir);
	}

	@BeforeEach
	void reset() {
		TestHost.reset();
		// Drops any plan still pending.
		ticks(1);
		this.inventory.slots.forEach(slot -> slot.set(ItemStack.EMPTY));
		this.inventory.setCarried(ItemStack.EMPTY);
		// Cleared last, so clicks sent during the tick above are not counted.
		CLICKS.clear();
	}

	private void sortInventoryByKey() {
		CLIENT.setScreen(new InventoryScreen(CLIENT.player));
		CLIENT.pressKey(GLFW.GLFW_KEY_I);
		// The counts below show that no click goes out in this tick; sending starts with the next.
		ticks(1);
	}

	/**
	 * One item each, in reverse id order from the first slot on.
	 */
	private void putReversed(AbstractContainerMenu menu, int first, int count) {
		for (int index = 0; index < count; index++) {
			// Ids run from item_z downward, so the slots hold the reverse of id order; a count of
			// 26 uses item_z to item_a.
			put(menu, first + index, new Item("minecraft:item_" + (char) ('z' - index), "Item", 64, 0), 1);
		}
	}

	@Test
	void keyIMergesAndSortsTheMainInventoryAroundLockedSlotAndHotbar() {
		config().lockedSlots.add(12);
		put(this.inventory, 9, TORCH, 10);
		put(this.inventory, 10, STONE, 20);
		put(this.inventory, 12, APPLE, 3);
		put(this.inventory, 13, DIRT, 5);
		put(this.inventory, 15, STONE, 30);
		put(this.inventory, 36, APPLE, 1);
		sortInventoryByKey();
		ticks(5);
		// Stone 20 + 30 merges to 50, dirt, stone and torch fill 9 to 11 by id, locked slot 12
		// keeps its apple, and 13 and 14 end empty.
		assertEquals(List.of("5 minecraft:dirt", "50 minecraft:stone", "10 minecraft:torch", "3 minecraft:apple", "empty", "empty"),
			contents(this.inventory, 9, 14));
		// Slot 36 is in the hotbar, outside 9 to 35, so its apple is neither merged nor moved.
		assertEquals("1 minecraft:apple", this.inventory.slots.get(36).getItem().toString());
	}

	@Test
	void chestSortButtonSortsOnlyTheChest() {
		ContainerScreen chest = new ContainerScreen(5, 3);
		AbstractContainerMenu menu = chest.getMenu();
		put(menu, 0, TORCH, 4);
		put(menu, 2, APPLE, 1);
		put(menu, 5, DIRT, 7);
		put(menu, 27, TORCH, 1);
		put(menu, 28, APPLE, 2);
		CLIENT.setScreen(chest);
		TestHost.press(TestHost.widget(0));
		ticks(3);
		assertEquals(List.of("1 minecraft:apple", "7 minecraft:dirt", "4 minecraft:torch", "empty"), contents(menu, 0, 3));
		// The player's slots 27 and 28 keep their torch and apple, unmerged with the chest's.
		assertEquals(List.of("1 minecraft:torch", "2 minecraft:apple"), contents(menu, 27, 28));
	}

	@Test
	void clientStopDropsPendingClicksAndSavesConfig() throws Exception {
		putReversed(this.inventory, 9, 20);
		sortInventoryByKey();
		ticks(1);
		// Two ticks in, exactly 12 clicks have gone out, and the 20 reversed items need more.
		assertEquals(12, CLICKS.size());
		Files.delete(TestHost.configFile());
		CLIENT.stop();
		ticks(3);
		// Still 12: the stop dropped the rest of the plan.
		assertEquals(12, CLICKS.size());
		// The file was deleted just before, so its return shows that the stop saved the config.
		assertTrue(Files.exists(TestHost.configFile()));
	}

	@Test
	void screenChangeDropsTheRestOfThePlan() {
		putReversed(this.inventory, 9, 20);
		sortInventoryByKey();
		ticks(1);
		CLIENT.setScreen(new InventoryScreen(CLIENT.player));
		ticks(3);
		// Opening another screen, even a new inventory screen, ends the plan after its first 12
		// clicks.
		assertEquals(12, CLICKS.size());
	}

	@Test
	void eachSortModeGivesItsOrder() {
		Item bread = new Item("minecraft:bread", "Loaf", 64, 0);
		Item pearl = new Item("minecraft:ender_pearl", "Ender Pearl", 16, 0);
		Item pickaxe = new Item("minecraft:diamond_pickaxe", "Diamond Pickaxe", 1, 1561);
		ItemStack sword = new ItemStack(new Item("minecraft:iron_sword", "Iron Sword", 1, 250), 1);
		sword.setDamageValue(200);
		List<ItemStack> stacks = List.of(new ItemStack(STONE, 10), ItemStack.EMPTY, new ItemStack(APPLE, 30), sword,
			new ItemStack(pickaxe, 1), new ItemStack(pearl, 5), new ItemStack(bread, 3));
		// NAME puts bread, shown as Loaf, between Iron Sword and Stone; COUNT runs 30, 10, 5, 3
		// and then the two single items; DURABILITY puts the damageable pickaxe and sword first;
		// every mode ends with the empty stack.
		Map<SortMode, String> expected = Map.of(
			SortMode.ITEM_ID, "apple bread diamond_pickaxe ender_pearl iron_sword stone air",
			SortMode.NAME, "apple diamond_pickaxe ender_pearl iron_sword bread stone air",
			SortMode.NAME_DESC, "stone bread iron_sword ender_pearl diamond_pickaxe apple air",
			SortMode.COUNT, "apple stone ender_pearl bread diamond_pickaxe iron_sword air",
			SortMode.DURABILITY, "diamond_pickaxe iron_sword apple bread ender_pearl stone air",
			SortMode.CATEGORY, "stone diamond_pickaxe iron_sword ender_pearl apple bread air");
		for (SortMode mode : SortMode.values()) {
			List<ItemStack> sorted = new ArrayList<>(stacks);
			sorted.sort(new ItemStackSorter().comparator(mode));
			assertEquals(expected.get(mode), sorted.stream()
				.map(stack -> stack.isEmpty() ? "air" : stack.getItem().id().path())
				.collect(Collectors.joining(" ")), mode.name());
		}
	}

	@Test
	void mergeOntoNonFullStackLeavesTheRemainderWhereItCameFrom() {
		put(this.inventory, 9, STONE, 50);
		put(this.inventory, 10, STONE, 40);
		sortInventoryByKey();
		ticks(2);
		// 50 + 40 exceeds 64, so slot 9 fills to 64 and 26 stay in slot 10.
		assertEquals(List.of("64 minecraft:stone", "26 minecraft:stone"), contents(this.inventory, 9, 10));
		// Pick up slot 10, drop onto slot 9, which takes 14, then put the 26 left back in slot 10.
		assertEquals(List.of(10, 9, 10), CLICKS);
	}

	@Test
	void bundlesStayPutWithoutAnEmptySlotAndOtherwiseMoveOnlyThroughOne() {
		putReversed(this.inventory, 9, 26);
		put(this.inventory, 35, BUNDLE, 1);
		sortInventoryByKey();
		ticks(10);
		// Items fill 9 to 34 and the bundle fills 35, so no main slot is empty; the bundle stays
		// while the rest sorts, with item_a reaching slot 9.
		assertEquals("1 minecraft:item_a", this.inventory.slots.get(9).getItem().toString());
		assertEquals("1 minecraft:bundle", this.inventory.slots.get(35).getItem().toString());
		// The host's click handler throws if a bundle meets a stack, and slot 35 is never clicked.
		assertFalse(CLICKS.contains(35));

		reset();
		put(this.inventory, 9, BUNDLE, 1);
		put(this.inventory, 10, STONE, 1);
		put(this.inventory, 11, APPLE, 1);
		sortInventoryByKey();
		ticks(3);
		// With empty slots present, the bundle moves to its id place between apple and stone.
		assertEquals(List.of("1 minecraft:apple", "1 minecraft:bundle", "1 minecraft:stone"), contents(this.inventory, 9, 11));
	}

	@Test
	void atMostTwelveClicksATickUnlessTheCursorHoldsAStack() {
		// A two-click merge first, so the twelfth click of the first tick picks a stack up.
		put(this.inventory, 9, STONE, 10);
		put(this.inventory, 10, STONE, 5);
		putReversed(this.inventory, 11, 20);
		sortInventoryByKey();
		List<Integer> perTick = new ArrayList<>();
		for (int sent = -1; sent != 0; ) {
			int before = CLICKS.size();
			ticks(1);
			sent = CLICKS.size() - before;
			perTick.add(sent);
			assertTrue(this.inventory.getCarried().isEmpty());
		}
		// The merge takes 2 clicks; the twelfth click picks a stack up, and 2 more empty the
		// cursor, giving 14.
		assertEquals(List.of(14, 12), perTick.subList(0, 2));
		// Later ticks stay at 12 or fewer; the loop ends at the first tick that sends none.
		assertTrue(Collections.max(perTick.subList(1, perTick.size())) <= 12);
	}

	@Test
	void nothingIsSortedWithTheFlagOffAnItemOnTheCursorOrContainerSortOnTheInventory() {
		put(this.inventory, 9, TORCH, 1);
		put(this.inventory, 10, APPLE, 1);
		config().enableInventorySort = false;
		sortInventoryByKey();
		ticks(2);
		config().enableInventorySort = true;
		this.inventory.setCarried(new ItemStack(STONE, 1));
		CLIENT.pressKey(GLFW.GLFW_KEY_I);
		ticks(2);
		this.inventory.setCarried(ItemStack.EMPTY);
		CLIENT.pressKey(GLFW.GLFW_KEY_O);
		ticks(2);
		// Three blocked attempts: inventory sort off, a stack on the cursor, and O on the
		// inventory screen.
		assertEquals(List.of(), CLICKS);
	}

	@Test
	void aThrowInsideSortingTurnsSortingOff() {
		FeatureGate gate = new FeatureGate(JalroVexClient.LOGGER);
		InventoryActions actions = new InventoryActions(JalroVexClient.LOGGER, JalroVexClient.configManager(), gate);
		ContainerScreen chest = new ContainerScreen(3, 3);
		chest.getMenu().slots.set(0, new Slot() {
			@Override
			public ItemStack getItem() {
				throw new IllegalStateException("broken slot");
			}
		});
		CLIENT.setScreen(chest);
		actions.sortContainer(CLIENT);
		// The throw did not escape sortContainer; the gate recorded it instead.
		assertFalse(gate.sortingEnabled());

		chest.getMenu().slots.set(0, new Slot());
		put(chest.getMenu(), 0, TORCH, 1);
		put(chest.getMenu(), 1, APPLE, 1);
		actions.sortContainer(CLIENT);
		actions.tick(CLIENT);
		// The slot is repaired, yet neither call clicks, since this gate stays off.
		assertEquals(List.of(), CLICKS);
	}

	@Test
	void slotRangesOfInventoryChestAndHopper() {
		ScreenSlotHelper helper = new ScreenSlotHelper();
		InventoryScreen inventory = new InventoryScreen(CLIENT.player);
		ContainerScreen chest = new ContainerScreen(1, 3);
		HopperScreen hopper = new HopperScreen(2);
		// Inventory: main slots 9 to 35, 9 to 44 with the hotbar, and no valid container range.
		assertEquals(new SlotRange(9, 35), helper.playerInventoryRange(inventory, true));
		assertEquals(new SlotRange(9, 44), helper.playerInventoryRange(inventory, false));
		assertFalse(helper.containerRange(inventory).isValid());
		// Chest: container 0 to 26, then player slots from 27, main to 53 and hotbar to 62.
		assertEquals(new SlotRange(27, 53), helper.playerInventoryRange(chest, true));
		assertEquals(new SlotRange(27, 62), helper.playerInventoryRange(chest, false));
		assertEquals(new SlotRange(0, 26), helper.containerRange(chest));
		// Hopper: 5 container slots, so the player's range starts at 5 and ends at 31 or 40.
		assertEquals(new SlotRange(5, 31), helper.playerInventoryRange(hopper, true));
		assertEquals(new SlotRange(5, 40), helper.playerInventoryRange(hopper, false));
		assertEquals(new SlotRange(0, 4), helper.containerRange(hopper));
	}
}
