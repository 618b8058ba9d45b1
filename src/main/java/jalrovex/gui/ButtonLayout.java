/*
 * Works out where the two stacked side buttons go next to a container screen's panel. create reads
 * the panel's position and size from the screen by reflection and puts the column just outside the
 * panel's left or right edge, level with its top. It then clamps the column to stay 4 pixels
 * inside the screen. The result gives the column's x, the two button tops and the scaled button
 * size.
 */
package jalrovex.gui;

import java.lang.reflect.Field;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import jalrovex.config.ButtonSide;

public final class ButtonLayout {
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	private ButtonLayout(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public static ButtonLayout create(AbstractContainerScreen<?> screen, ButtonSide side, float scale) {
		if (screen.width <= 0 || screen.height <= 0) return null;

		// At scale 1.0 a button is 24 by 20 and the column 44 tall; at 1.25 it is 30 by 25 and the
		// column 54 tall.
		int buttonWidth = Math.round(24.0F * scale);
		int buttonHeight = Math.round(20.0F * scale);
		int panelHeight = buttonHeight * 2 + 4;

		ScreenBounds bounds = ScreenBounds.read(screen);
		// Example: on a 427-wide screen with a 176-wide panel at leftPos 125, RIGHT gives 125 +
		// 176 + 4 = 305 and LEFT gives 125 - 24 - 4 = 97, both inside the clamp range 4..399.
		int x = side == ButtonSide.RIGHT ? bounds.x() + bounds.width() + 4 : bounds.x() - buttonWidth - 4;
		int y = bounds.y();

		x = clamp(x, 4, screen.width - buttonWidth - 4);
		y = clamp(y, 4, screen.height - panelHeight - 4);

		if (x < 4 || y < 4) return null;
		return new ButtonLayout(x, y, buttonWidth, buttonHeight);
	}

	public int x() {
		return x;
	}

	public int firstY() {
		return y;
	}

	public int secondY() {
		return y + height + 4;
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}

	private static int clamp(int value, int min, int max) {
		// When the screen is too small for the range, the value is pinned at the minimum.
		if (max < min) return min;
		return Math.max(min, Math.min(max, value));
	}

	private record ScreenBounds(int x, int y, int width, int height) {
		// Reads the screen's layout fields by reflection, falling back to a centered default panel.
		private static ScreenBounds read(AbstractContainerScreen<?> screen) {
			int width = readInt(screen, "imageWidth", 176);
			int height = readInt(screen, "imageHeight", 166);
			int fallbackX = Math.max(4, (screen.width - width) / 2);
			int fallbackY = Math.max(4, (screen.height - height) / 2);
			int x = readInt(screen, "leftPos", fallbackX);
			int y = readInt(screen, "topPos", fallbackY);
			return new ScreenBounds(x, y, width, height);
		}

		private static int readInt(AbstractContainerScreen<?> screen, String fieldName, int fallback) {
			Field field = findField(screen.getClass(), fieldName);
			if (field == null) return fallback;
			try {
				field.setAccessible(true);
				return field.getInt(screen);
			} catch (ReflectiveOperationException | RuntimeException ignored) {
				return fallback;
			}
		}

		/**
		 * Searches the class and then its superclasses, stopping before Object, so a field
		 * declared on a parent screen class is found.
		 */
		private static Field findField(Class<?> type, String fieldName) {
			Class<?> current = type;
			while (current != null && current != Object.class) {
				try {
					return current.getDeclaredField(fieldName);
				} catch (NoSuchFieldException ignored) {
					current = current.getSuperclass();
				}
			}
			return null;
		}
	}
}
