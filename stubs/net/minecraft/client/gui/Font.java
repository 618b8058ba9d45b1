// Stand-in for Minecraft's font: text is drawn in AWT's default font, so it holds nothing.
package net.minecraft.client.gui;

public final class Font {
}
