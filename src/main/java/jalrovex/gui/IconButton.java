/*
 * A button that draws its own small icon from filled rectangles and hands presses to a callback.
 * The icon type picks the drawing. The MODE drawing follows the sort mode read from a supplier on
 * every frame, so it tracks config changes without rebuilding the button. The message goes to the
 * base class and is used for narration; the icon code here does not draw it.
 */
package jalrovex.gui;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

import jalrovex.sorting.SortMode;

public final class IconButton extends AbstractButton {
	/**
	 * Icon fill colors in ARGB for the resting state and the hovered or focused state.
	 */
	private static final int ICON_NORMAL = 0xFFE7ECF2;
	private static final int ICON_HOVERED = 0xFFFFFFFF;

	private final IconType iconType;
	private final Consumer<IconButton> pressAction;
	/**
	 * May be null, as the shorter constructor leaves it; currentMode then falls back to ITEM_ID.
	 */
	private final Supplier<SortMode> modeSupplier;

	public IconButton(int x, int y, int width, int height, Component message, IconType iconType, Consumer<IconButton> pressAction) {
		this(x, y, width, height, message, iconType, pressAction, null);
	}

	public IconButton(int x, int y, int width, int height, Component message, IconType iconType, Consumer<IconButton> pressAction, Supplier<SortMode> modeSupplier) {
		super(x, y, width, height, message);
		this.iconType = iconType;
		this.pressAction = pressAction;
		this.modeSupplier = modeSupplier;
	}

	@Override
	public void onPress(InputWithModifiers input) {
		// Passes the button itself, so the callback can update it, for example its tooltip.
		pressAction.accept(this);
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		int color = isHoveredOrFocused() ? ICON_HOVERED : ICON_NORMAL;
		int centerX = getX() + getWidth() / 2;
		int centerY = getY() + getHeight() / 2;
		// Each icon is drawn around the button's center, so it stays centered at any button size.
		// A type other than SORT or MODE gets the settings drawing.
		if (iconType == IconType.SORT) {
			renderSortIcon(graphics, centerX, centerY, color);
		} else if (iconType == IconType.MODE) {
			renderModeIcon(graphics, centerX, centerY, color, currentMode());
		} else {
			renderSettingsIcon(graphics, centerX, centerY, color);
		}
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output) {
		this.defaultButtonNarrationText(output);
	}

	/**
	 * Three left-aligned bars 10, 8 and 5 pixels wide, one above another, beside a vertical stroke
	 * at left + 11 whose two crossbars narrow toward the bottom to form an arrowhead.
	 */
	private void renderSortIcon(GuiGraphicsExtractor graphics, int centerX, int centerY, int color) {
		int left = centerX - 6;
		int top = centerY - 5;

		graphics.fill(left, top, left + 10, top + 1, color);
		graphics.fill(left, top + 4, left + 8, top + 5, color);
		graphics.fill(left, top + 8, left + 5, top + 9, color);

		graphics.fill(left + 11, top - 1, left + 12, top + 8, color);
		graphics.fill(left + 9, top + 5, left + 14, top + 6, color);
		graphics.fill(left + 10, top + 7, left + 13, top + 8, color);
	}

	/**
	 * Draws four 3-pixel arms on the axes, four 2-by-2 squares on the diagonals and a 6-by-6 core.
	 * The last fill paints a 2-by-2 hole in the core in a fixed color rather than the state color.
	 */
	private void renderSettingsIcon(GuiGraphicsExtractor graphics, int centerX, int centerY, int color) {
		graphics.fill(centerX - 1, centerY - 7, centerX + 1, centerY - 4, color);
		graphics.fill(centerX - 1, centerY + 4, centerX + 1, centerY + 7, color);
		graphics.fill(centerX - 7, centerY - 1, centerX - 4, centerY + 1, color);
		graphics.fill(centerX + 4, centerY - 1, centerX + 7, centerY + 1, color);

		graphics.fill(centerX - 5, centerY - 5, centerX - 3, centerY - 3, color);
		graphics.fill(centerX + 3, centerY - 5, centerX + 5, centerY - 3, color);
		graphics.fill(centerX - 5, centerY + 3, centerX - 3, centerY + 5, color);
		graphics.fill(centerX + 3, centerY + 3, centerX + 5, centerY + 5, color);

		graphics.fill(centerX - 3, centerY - 3, centerX + 3, centerY + 3, color);
		graphics.fill(centerX - 1, centerY - 1, centerX + 1, centerY + 1, 0xFF202632);
	}

	private void renderModeIcon(GuiGraphicsExtractor graphics, int centerX, int centerY, int color, SortMode mode) {
		// currentMode never returns null, so the switch is never given null; a mode with no case
		// here leaves the button without an icon.
		switch (mode) {
			case NAME -> renderAzIcon(graphics, centerX, centerY, color, false);
			case NAME_DESC -> renderAzIcon(graphics, centerX, centerY, color, true);
			case COUNT -> renderCountIcon(graphics, centerX, centerY, color);
			case DURABILITY -> renderDurabilityIcon(graphics, centerX, centerY, color);
			case CATEGORY -> renderCategoryIcon(graphics, centerX, centerY, color);
			case ITEM_ID -> renderIdIcon(graphics, centerX, centerY, color);
		}
	}

	private SortMode currentMode() {
		SortMode mode = modeSupplier == null ? null : modeSupplier.get();
		return mode == null ? SortMode.ITEM_ID : mode;
	}

	/**
	 * An A and a Z side by side, each 5 by 7, with an arrow 4 pixels below center whose head
	 * points left, or right when descending.
	 */
	private void renderAzIcon(GuiGraphicsExtractor graphics, int centerX, int centerY, int color, boolean descending) {
		int left = centerX - 7;
		int top = centerY - 7;
		drawA(graphics, left, top, color);
		drawZ(graphics, left + 8, top, color);
		drawArrow(graphics, centerX, centerY + 4, color, descending);
	}

	/**
	 * Two 9-pixel-tall glyphs: a 2-wide stem with a one-pixel dot and a 5-tall stroke beside it.
	 * Then, from left + 6, an outline of top, left and bottom bars closed by a right bar inset one
	 * row at each end.
	 */
	private void renderIdIcon(GuiGraphicsExtractor graphics, int centerX, int centerY, int color) {
		int left = centerX - 7;
		int top = centerY - 6;
		graphics.fill(left, top, left + 2, top + 9, color);
		graphics.fill(left + 3, top, left + 4, top + 1, color);
		graphics.fill(left + 3, top + 4, left + 4, top + 9, color);

		graphics.fill(left + 6, top, left + 11, top + 1, color);
		graphics.fill(left + 6, top, left + 7, top + 9, color);
		graphics.fill(left + 6, top + 8, left + 11, top + 9, color);
		graphics.fill(left + 10, top + 1, left + 12, top + 8, color);
	}

	/**
	 * Three bars of rising height, 3, 6 and 10 pixels, with a one-row gap above a 13-wide
	 * baseline.
	 */
	private void renderCountIcon(GuiGraphicsExtractor graphics, int centerX, int centerY, int color) {
		int left = centerX - 6;
		int top = centerY - 6;
		graphics.fill(left, top + 7, left + 3, top + 10, color);
		graphics.fill(left + 5, top + 4, left + 8, top + 10, color);
		graphics.fill(left + 10, top, left + 13, top + 10, color);
		graphics.fill(left, top + 11, left + 13, top + 12, color);
	}

	/**
	 * Stepped blocks running diagonally from top right to bottom left, with a short two-step
	 * stroke off the top right.
	 */
	private void renderDurabilityIcon(GuiGraphicsExtractor graphics, int centerX, int centerY, int color) {
		int left = centerX - 7;
		int top = centerY - 7;
		graphics.fill(left + 3, top, left + 7, top + 2, color);
		graphics.fill(left + 7, top + 2, left + 10, top + 5, color);
		graphics.fill(left + 5, top + 5, left + 8, top + 8, color);
		graphics.fill(left + 1, top + 8, left + 6, top + 13, color);
		graphics.fill(left, top + 11, left + 3, top + 14, color);
		graphics.fill(left + 10, top, left + 12, top + 2, color);
		graphics.fill(left + 11, top + 2, left + 13, top + 4, color);
	}

	/**
	 * A 2-by-2 grid of 5-by-5 squares with 3-pixel gaps.
	 */
	private void renderCategoryIcon(GuiGraphicsExtractor graphics, int centerX, int centerY, int color) {
		int left = centerX - 6;
		int top = centerY - 6;
		graphics.fill(left, top, left + 5, top + 5, color);
		graphics.fill(left + 8, top, left + 13, top + 5, color);
		graphics.fill(left, top + 8, left + 5, top + 13, color);
		graphics.fill(left + 8, top + 8, left + 13, top + 13, color);
	}

	/**
	 * Each letter fills a 5-by-7 cell whose top left is (left, top).
	 */
	private void drawA(GuiGraphicsExtractor graphics, int left, int top, int color) {
		graphics.fill(left, top + 2, left + 1, top + 7, color);
		graphics.fill(left + 4, top + 2, left + 5, top + 7, color);
		graphics.fill(left + 1, top, left + 4, top + 2, color);
		graphics.fill(left + 1, top + 4, left + 4, top + 5, color);
	}

	private void drawZ(GuiGraphicsExtractor graphics, int left, int top, int color) {
		graphics.fill(left, top, left + 5, top + 1, color);
		graphics.fill(left + 4, top + 1, left + 5, top + 3, color);
		graphics.fill(left + 2, top + 3, left + 4, top + 4, color);
		graphics.fill(left, top + 4, left + 2, top + 5, color);
		graphics.fill(left, top + 5, left + 5, top + 7, color);
	}

	/**
	 * An 8-wide shaft one row above centerY, with short strokes above and below one end as the
	 * head.
	 */
	private void drawArrow(GuiGraphicsExtractor graphics, int centerX, int centerY, int color, boolean descending) {
		if (descending) {
			graphics.fill(centerX - 4, centerY - 2, centerX + 4, centerY - 1, color);
			graphics.fill(centerX + 2, centerY - 4, centerX + 5, centerY - 3, color);
			graphics.fill(centerX + 3, centerY - 1, centerX + 5, centerY, color);
		} else {
			graphics.fill(centerX - 4, centerY - 2, centerX + 4, centerY - 1, color);
			graphics.fill(centerX - 5, centerY - 4, centerX - 2, centerY - 3, color);
			graphics.fill(centerX - 5, centerY - 1, centerX - 3, centerY, color);
		}
	}

	public enum IconType {
		SORT,
		MODE,
		SETTINGS
	}
}
