// Stand-in for Minecraft's GUI drawing: it paints onto a BufferedImage with AWT.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public final class GuiGraphicsExtractor {
	private final Graphics2D graphics;

	public GuiGraphicsExtractor(BufferedImage image) {
		this.graphics = image.createGraphics();
	}

	/**
	 * An ARGB rectangle; the right and bottom edges are exclusive and the alpha byte is honoured.
	 */
	public void fill(int x1, int y1, int x2, int y2, int argb) {
		this.graphics.setColor(new Color(argb, true));
		this.graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	/**
	 * The text centred on x, with its top at y.
	 */
	public void centeredText(Font font, Component text, int x, int y, int argb) {
		String string = text.getString();
		FontMetrics metrics = this.graphics.getFontMetrics();
		this.graphics.setColor(new Color(argb, true));
		this.graphics.drawString(string, x - metrics.stringWidth(string) / 2, y + metrics.getAscent());
	}
}
