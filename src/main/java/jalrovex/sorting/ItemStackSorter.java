/*
 * Builds a comparator over item stacks for each sort mode. Every mode applies two shared rules:
 * empty stacks sort after all non-empty ones, and ties on the mode's own key fall back to
 * ascending registry id. Each comparison method checks emptiness first, then its key, then calls
 * compareById.
 */
package jalrovex.sorting;

import java.util.Comparator;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

public final class ItemStackSorter {
	/**
	 * The switch has no default branch, so adding a SortMode constant without a case here fails to
	 * compile.
	 */
	public Comparator<ItemStack> comparator(SortMode mode) {
		return switch (mode) {
			case ITEM_ID -> this::compareById;
			case NAME -> this::compareByName;
			case NAME_DESC -> this::compareByNameDescending;
			case COUNT -> this::compareByCount;
			case DURABILITY -> this::compareByDurability;
			case CATEGORY -> this::compareByCategory;
		};
	}

	private int compareById(ItemStack left, ItemStack right) {
		int empty = compareEmpty(left, right);
		if (empty != 0) {
			return empty;
		}

		return itemId(left).compareTo(itemId(right));
	}

	private int compareByCategory(ItemStack left, ItemStack right) {
		int empty = compareEmpty(left, right);
		if (empty != 0) {
			return empty;
		}

		int category = Integer.compare(category(left), category(right));
		return category != 0 ? category : compareById(left, right);
	}

	private int compareByCount(ItemStack left, ItemStack right) {
		int empty = compareEmpty(left, right);
		if (empty != 0) {
			return empty;
		}

		// The arguments are reversed so larger stacks come first, for example 64 before 12.
		int count = Integer.compare(right.getCount(), left.getCount());
		return count != 0 ? count : compareById(left, right);
	}

	private int compareByDurability(ItemStack left, ItemStack right) {
		int empty = compareEmpty(left, right);
		if (empty != 0) {
			return empty;
		}

		// Remaining durability sorts descending. Non-damageable stacks score -1, so they follow
		// every damageable stack, even one at 0 remaining.
		int durability = Integer.compare(durabilityScore(right), durabilityScore(left));
		return durability != 0 ? durability : compareById(left, right);
	}

	private int compareByName(ItemStack left, ItemStack right) {
		int empty = compareEmpty(left, right);
		if (empty != 0) {
			return empty;
		}

		int name = left.getHoverName().getString().compareToIgnoreCase(right.getHoverName().getString());
		return name != 0 ? name : compareById(left, right);
	}

	private int compareByNameDescending(ItemStack left, ItemStack right) {
		int empty = compareEmpty(left, right);
		if (empty != 0) {
			return empty;
		}

		// Only the name order is reversed; equal names still tie-break by ascending id.
		int name = right.getHoverName().getString().compareToIgnoreCase(left.getHoverName().getString());
		return name != 0 ? name : compareById(left, right);
	}

	/**
	 * Returns 1 when only left is empty, which pushes it after right. Returns 0 when both or
	 * neither are empty, which leaves the decision to the caller's key.
	 */
	private int compareEmpty(ItemStack left, ItemStack right) {
		if (left.isEmpty() && right.isEmpty()) {
			return 0;
		}

		if (left.isEmpty()) {
			return 1;
		}

		if (right.isEmpty()) {
			return -1;
		}

		return 0;
	}

	private String itemId(ItemStack stack) {
		return String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem()));
	}

	/**
	 * The checks run in order, so a damageable block item still ranks as a block (0).
	 */
	private int category(ItemStack stack) {
		if (stack.getItem() instanceof BlockItem) {
			return 0;
		}

		if (stack.isDamageableItem()) {
			return 1;
		}

		if (stack.getMaxStackSize() == 16) {
			return 2;
		}

		return 3;
	}

	private int durabilityScore(ItemStack stack) {
		if (!stack.isDamageableItem()) {
			return -1;
		}

		// For example, a max of 250 with 100 damage scores 150.
		return stack.getMaxDamage() - stack.getDamageValue();
	}
}
