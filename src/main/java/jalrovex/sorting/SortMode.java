/*
 * Lists the sort modes with their translation keys and two cycling orders. next walks every
 * constant in declaration order and wraps around, while nextQuickMode skips CATEGORY and sends it
 * back to ITEM_ID.
 */
package jalrovex.sorting;

public enum SortMode {
	ITEM_ID("sort_mode.jalrovex.item_id"),
	NAME("sort_mode.jalrovex.name_asc"),
	NAME_DESC("sort_mode.jalrovex.name_desc"),
	COUNT("sort_mode.jalrovex.count"),
	DURABILITY("sort_mode.jalrovex.durability"),
	CATEGORY("sort_mode.jalrovex.category");

	private final String translationKey;

	SortMode(String translationKey) {
		this.translationKey = translationKey;
	}

	public SortMode next() {
		SortMode[] values = values();
		return values[(ordinal() + 1) % values.length];
	}

	public SortMode nextQuickMode() {
		return switch (this) {
			case ITEM_ID -> NAME;
			case NAME -> NAME_DESC;
			case NAME_DESC -> COUNT;
			case COUNT -> DURABILITY;
			case DURABILITY, CATEGORY -> ITEM_ID;
		};
	}

	public String translationKey() {
		return translationKey;
	}
}
