// Stand-in for Minecraft's language table: the English text of the loaded lang files.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
	private static final Map<String, String> ENTRIES = new HashMap<>();

	private Language() {
	}

	/**
	 * Adds the entries of a lang file: one JSON object from key to text.
	 */
	public static void load(InputStream json) {
		ENTRIES.putAll(new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType()));
	}

	/**
	 * The key itself when no file names it.
	 */
	public static String getOrDefault(String key) {
		return ENTRIES.getOrDefault(key, key);
	}
}
