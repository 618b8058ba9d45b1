// Stand-in for Minecraft's input constants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	private InputConstants() {
	}

	public enum Type {
		KEYSYM
	}
}
