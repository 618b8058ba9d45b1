// Stand-in for Fabric API's screen helper.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
	private Screens() {
	}

	/**
	 * The screen's live widget list: what is added here is drawn and can be clicked.
	 */
	public static List<AbstractButton> getWidgets(Screen screen) {
		return screen.widgets();
	}
}
