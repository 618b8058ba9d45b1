// Stand-in for Minecraft's button base: bounds, message, tooltip, and a press.
package net.minecraft.client.gui.components;

import java.time.Duration;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private Component message;
	private Tooltip tooltip;
	private boolean hovered;

	protected AbstractButton(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public abstract void onPress(InputWithModifiers input);

	protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta);

	protected abstract void updateWidgetNarration(NarrationElementOutput output);

	protected void defaultButtonNarrationText(NarrationElementOutput output) {
		output.add(this.message);
	}

	/**
	 * Draws a plain background, lighter under the mouse, then the contents.
	 */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		this.hovered = isMouseOver(mouseX, mouseY);
		graphics.fill(this.x, this.y, this.x + this.width, this.y + this.height, this.hovered ? 0xFF707888 : 0xFF404650);
		extractContents(graphics, mouseX, mouseY, delta);
	}

	/**
	 * Ignores whether the button is active or visible, unlike Minecraft, whose inactive or hidden
	 * widgets are never under the mouse.
	 */
	public boolean isMouseOver(double mouseX, double mouseY) {
		return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}

	/**
	 * Focus is not tracked: only the hover seen at the last draw counts, while Minecraft also
	 * counts focus.
	 */
	public boolean isHoveredOrFocused() {
		return this.hovered;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public Component getMessage() {
		return this.message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public Tooltip getTooltip() {
		return this.tooltip;
	}

	public void setTooltip(Tooltip tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * The stand-in draws no tooltips, so the delay is not kept.
	 */
	public void setTooltipDelay(Duration tooltipDelay) {
	}
}
