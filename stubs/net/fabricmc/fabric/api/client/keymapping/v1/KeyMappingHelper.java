// Stand-in for Fabric API's key mapping helper.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	private KeyMappingHelper() {
	}

	/**
	 * A mapping receives key presses from the moment it is created, so this hands it back.
	 */
	public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
		return keyMapping;
	}
}
