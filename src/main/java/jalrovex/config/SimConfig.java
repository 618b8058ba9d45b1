/*
 * Plain field holder that Gson maps to and from the config JSON; the initializers are the defaults
 * for a new file.
 */
package jalrovex.config;

import java.util.ArrayList;
import java.util.List;

import jalrovex.sorting.SortMode;

public final class SimConfig {
	public boolean enableInventorySort = true;
	public boolean enableContainerSort = true;
	public ButtonSide buttonSide = ButtonSide.RIGHT;
	public float buttonScale = 1.0F;
	public boolean animationEnabled = true;
	public SortMode sortMode = SortMode.ITEM_ID;
	public boolean ignoreHotbar = true;
	public List<Integer> lockedSlots = new ArrayList<>();
}
