// Stand-in for Minecraft's key mapping: presses of its key code are counted until consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();

	private final int keyCode;
	private int clickCount;

	public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
		this.keyCode = keyCode;
		ALL.add(this);
	}

	public boolean consumeClick() {
		if (this.clickCount == 0) return false;
		this.clickCount--;
		return true;
	}

	/**
	 * Host side: a press reaches every mapping bound to this key code.
	 */
	static void click(int keyCode) {
		for (KeyMapping mapping : ALL) {
			if (mapping.keyCode == keyCode) mapping.clickCount++;
		}
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
