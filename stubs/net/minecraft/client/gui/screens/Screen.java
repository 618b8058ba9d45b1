// Stand-in for Minecraft's screen: a title, a size and a list of widgets that it draws.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	public int width;
	public int height;
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;

	private final List<AbstractButton> widgets = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	/**
	 * Host side: sizes the screen, then runs its init with its widgets cleared.
	 */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = new Font();
		this.width = width;
		this.height = height;
		this.widgets.clear();
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractButton> T addRenderableWidget(T widget) {
		this.widgets.add(widget);
		return widget;
	}

	/**
	 * Draws the widgets in the order they were added.
	 */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		for (AbstractButton widget : this.widgets) {
			widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
		}
	}

	public void onClose() {
		this.minecraft.setScreen(null);
	}

	public Component getTitle() {
		return this.title;
	}

	/**
	 * Host side: the live widget list.
	 */
	public List<AbstractButton> widgets() {
		return this.widgets;
	}
}
