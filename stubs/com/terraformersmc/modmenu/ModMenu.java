// Stand-in for Mod Menu's mod list: only the config button of a mod.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;

public final class ModMenu {
	private ModMenu() {
	}

	/**
	 * The config button of the mod with this id: its factory gets the current screen as parent,
	 * and the screen it makes opens.
	 */
	public static void openConfigScreen(Minecraft client, String modId) {
		for (FabricLoader.Entrypoint entrypoint : FabricLoader.getInstance().getEntrypoints("modmenu")) {
			if (entrypoint.modId().equals(modId)) {
				client.setScreen(((ModMenuApi) entrypoint.instance()).getModConfigScreenFactory().create(client.screen));
			}
		}
	}
}
