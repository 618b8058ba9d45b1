/*
 * Plans the clicks that sort one slot range of an open container screen and returns them in the
 * order they must be performed. plan snapshots the unlocked slots into two parallel lists indexed
 * by ordinal: physicalSlots holds menu slot indices and current holds copied stacks. It then
 * compacts partial stacks and sorts a copy of current with ItemStackSorter. Each emitted click is
 * mirrored by an edit to current, so later steps plan against what the earlier clicks leave
 * behind. Swaps involving bundles go through an empty buffer slot.
 */
package jalrovex.sorting;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import jalrovex.config.SimConfig;
import jalrovex.inventory.ClickTask;
import jalrovex.inventory.SlotRange;

public final class SortPlanner {
	private final ItemStackSorter sorter = new ItemStackSorter();

	public Queue<ClickTask> plan(AbstractContainerScreen<?> screen, SlotRange range, SimConfig config) {
		Queue<ClickTask> tasks = new ArrayDeque<>();
		if (!range.isValid()) {
			return tasks;
		}

		// Locked slots get no snapshot, so they never serve as source, target or buffer, and they
		// keep their contents.
		Set<Integer> locked = new HashSet<>(config.lockedSlots);
		List<SlotSnapshot> snapshots = new ArrayList<>();

		for (int slotIndex = range.startInclusive(); slotIndex <= range.endInclusive(); slotIndex++) {
			if (locked.contains(slotIndex)) {
				continue;
			}

			Slot slot = screen.getMenu().slots.get(slotIndex);
			if (slot == null) {
				continue;
			}

			ItemStack stack = slot.getItem().copy();
			snapshots.add(new SlotSnapshot(slotIndex, stack, isInteractiveContainerItem(stack)));
		}

		boolean hasInteractiveItem = snapshots.stream().anyMatch(SlotSnapshot::interactive);
		boolean hasBufferSlot = snapshots.stream().anyMatch(snapshot -> snapshot.stack().isEmpty());
		List<Integer> physicalSlots = new ArrayList<>();
		List<SortableSlot> current = new ArrayList<>();
		for (SlotSnapshot snapshot : snapshots) {
			// With no empty slot in the range, no buffered swap is possible, so bundle slots are
			// dropped from the plan and stay where they are.
			if (snapshot.interactive() && !hasBufferSlot) {
				continue;
			}

			physicalSlots.add(snapshot.slotIndex());
			current.add(new SortableSlot(snapshot.stack()));
		}
		boolean allowInteractiveSorting = hasInteractiveItem && hasBufferSlot;

		// Compaction runs before desired is built, so the sorted order already reflects merged
		// counts and emptied slots.
		compactStackableItems(tasks, physicalSlots, current);

		Comparator<ItemStack> comparator = sorter.comparator(config.sortMode);
		List<SortableSlot> desired = new ArrayList<>(current);
		desired.sort((left, right) -> comparator.compare(left.stack(), right.stack()));

		// Each target position is filled from a later position that holds its wanted entry,
		// matched by wrapper identity.
		for (int targetOrdinal = 0; targetOrdinal < desired.size(); targetOrdinal++) {
			SortableSlot wanted = desired.get(targetOrdinal);
			if (current.get(targetOrdinal) == wanted) {
				continue;
			}

			int sourceOrdinal = findCurrentOrdinal(current, wanted, targetOrdinal + 1);
			// The wanted entry is not found when an earlier merge in this loop replaced its
			// wrapper with a new one; that position is then left unchanged.
			if (sourceOrdinal < 0) {
				continue;
			}

			int sourceSlot = physicalSlots.get(sourceOrdinal);
			int targetSlot = physicalSlots.get(targetOrdinal);
			if (sourceSlot == targetSlot) {
				continue;
			}

			ItemStack src = current.get(sourceOrdinal).stack().copy();
			ItemStack tgt = current.get(targetOrdinal).stack().copy();

			// When no other empty slot exists, a swap involving a bundle is skipped rather than
			// done directly.
			if (allowInteractiveSorting && requiresBufferedSwap(src, tgt)) {
				int bufferOrdinal = findEmptyBufferOrdinal(current, sourceOrdinal, targetOrdinal);
				if (bufferOrdinal >= 0) {
					addBufferedSwap(tasks, physicalSlots, current, sourceOrdinal, targetOrdinal, bufferOrdinal);
				}
				continue;
			}

			// The clicks on source, target and source pick up the source stack, exchange it for
			// the target's stack, and put that stack down in the source slot.
			addPickupSwap(tasks, sourceSlot, targetSlot);
			// Matching stacks merge on the target click instead of swapping. For example, a source
			// of 40 onto a target of 30 with a max of 64 leaves 64 in the target and 6 back in the
			// source.
			if (canStackTogether(tgt, src)) {
				int combined = src.getCount() + tgt.getCount();
				int max = Math.min(src.getMaxStackSize(), tgt.getMaxStackSize());
				int newTarget = Math.min(combined, max);
				int newSource = combined - newTarget;

				tgt.setCount(newTarget);
				if (newSource > 0) {
					src.setCount(newSource);
					current.set(sourceOrdinal, new SortableSlot(src));
				} else {
					current.set(sourceOrdinal, new SortableSlot(ItemStack.EMPTY));
				}
				current.set(targetOrdinal, new SortableSlot(tgt));
			} else {
				Collections.swap(current, targetOrdinal, sourceOrdinal);
			}
		}

		return tasks;
	}

	private void addPickupSwap(Queue<ClickTask> tasks, int sourceSlot, int targetSlot) {
		tasks.add(new ClickTask(sourceSlot));
		tasks.add(new ClickTask(targetSlot));
		tasks.add(new ClickTask(sourceSlot));
	}

	private void addBufferedSwap(
		Queue<ClickTask> tasks,
		List<Integer> physicalSlots,
		List<SortableSlot> current,
		int sourceOrdinal,
		int targetOrdinal,
		int bufferOrdinal
	) {
		int sourceSlot = physicalSlots.get(sourceOrdinal);
		int targetSlot = physicalSlots.get(targetOrdinal);
		int bufferSlot = physicalSlots.get(bufferOrdinal);

		// The source stack goes into the empty buffer, the target stack goes into the now-empty
		// source slot, and the buffered stack goes into the now-empty target. No stack is ever
		// clicked onto another, and the buffer ends empty.
		tasks.add(new ClickTask(sourceSlot));
		tasks.add(new ClickTask(bufferSlot));
		tasks.add(new ClickTask(targetSlot));

		tasks.add(new ClickTask(sourceSlot));
		tasks.add(new ClickTask(bufferSlot));
		tasks.add(new ClickTask(targetSlot));

		SortableSlot source = current.get(sourceOrdinal);
		SortableSlot target = current.get(targetOrdinal);
		current.set(targetOrdinal, source);
		current.set(sourceOrdinal, target);
		current.set(bufferOrdinal, new SortableSlot(ItemStack.EMPTY));
	}

	/**
	 * Each non-full stack pulls matching items from later positions until it is full. target is
	 * the same ItemStack held in current, so setCount updates the simulation in place.
	 */
	private void compactStackableItems(Queue<ClickTask> tasks, List<Integer> physicalSlots, List<SortableSlot> current) {
		for (int targetOrdinal = 0; targetOrdinal < current.size(); targetOrdinal++) {
			ItemStack target = current.get(targetOrdinal).stack();
			if (target.isEmpty() || target.getCount() >= target.getMaxStackSize()) {
				continue;
			}

			for (int sourceOrdinal = targetOrdinal + 1; sourceOrdinal < current.size(); sourceOrdinal++) {
				ItemStack source = current.get(sourceOrdinal).stack();
				if (!canStackTogether(target, source)) {
					continue;
				}

				int targetSpace = target.getMaxStackSize() - target.getCount();
				int moved = Math.min(targetSpace, source.getCount());
				if (moved <= 0) {
					continue;
				}

				int sourceSlot = physicalSlots.get(sourceOrdinal);
				int targetSlot = physicalSlots.get(targetOrdinal);
				// Clicking the target with the whole source stack adds only what fits. For
				// example, a target at 50/64 with a source of 20 takes 14, and a third click
				// returns the 6 left on the cursor.
				tasks.add(new ClickTask(sourceSlot));
				tasks.add(new ClickTask(targetSlot));

				target.setCount(target.getCount() + moved);
				source.setCount(source.getCount() - moved);

				if (source.isEmpty()) {
					current.set(sourceOrdinal, new SortableSlot(ItemStack.EMPTY));
				} else {
					tasks.add(new ClickTask(sourceSlot));
				}

				if (target.getCount() >= target.getMaxStackSize()) {
					break;
				}
			}
		}
	}

	/**
	 * The target must also have room, so a full stack never counts as a merge partner.
	 */
	private boolean canStackTogether(ItemStack target, ItemStack source) {
		return !target.isEmpty()
			&& !source.isEmpty()
			&& target.getCount() < target.getMaxStackSize()
			&& ItemStack.isSameItemSameComponents(target, source);
	}

	private boolean requiresBufferedSwap(ItemStack source, ItemStack target) {
		return !source.isEmpty()
			&& !target.isEmpty()
			&& (isInteractiveContainerItem(source) || isInteractiveContainerItem(target));
	}

	private int findEmptyBufferOrdinal(List<SortableSlot> current, int sourceOrdinal, int targetOrdinal) {
		for (int ordinal = 0; ordinal < current.size(); ordinal++) {
			if (ordinal != sourceOrdinal && ordinal != targetOrdinal && current.get(ordinal).stack().isEmpty()) {
				return ordinal;
			}
		}

		return -1;
	}

	private boolean isInteractiveContainerItem(ItemStack stack) {
		if (stack.isEmpty()) {
			return false;
		}

		String id = String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem()));
		return id.equals("minecraft:bundle") || id.endsWith("_bundle");
	}

	private int findCurrentOrdinal(List<SortableSlot> current, SortableSlot wanted, int startOrdinal) {
		for (int ordinal = startOrdinal; ordinal < current.size(); ordinal++) {
			if (current.get(ordinal) == wanted) {
				return ordinal;
			}
		}

		return -1;
	}

	/**
	 * Entries are compared with ==, so each one keeps its own identity even when stacks are alike,
	 * such as several emptied slots that all hold ItemStack.EMPTY.
	 */
	private record SortableSlot(ItemStack stack) {
	}

	private record SlotSnapshot(int slotIndex, ItemStack stack, boolean interactive) {
	}
}
