/*
 * Gives Mod Menu a factory that opens the settings screen over the given parent, backed by the
 * client's shared config manager.
 */
package jalrovex.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import jalrovex.JalroVexClient;
import jalrovex.gui.SmartConfigScreen;

public final class JalroVexModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> new SmartConfigScreen(parent, JalroVexClient.configManager());
	}
}
