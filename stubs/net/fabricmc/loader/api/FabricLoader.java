// Stand-in for Fabric Loader: it finds the mods on the class path, starts their client entrypoints,
// keeps the others and loads each mod's English lang file.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.locale.Language;

public final class FabricLoader {
	private static FabricLoader instance;

	private final Path gameDir;
	private final List<Entrypoint> entrypoints = new ArrayList<>();

	private FabricLoader(Path gameDir) {
		this.gameDir = gameDir;
	}

	public static FabricLoader getInstance() {
		return instance;
	}

	public Path getConfigDir() {
		return this.gameDir.resolve("config");
	}

	/**
	 * Host side: reads every fabric.mod.json on the class path, loads the mod's
	 * assets/<id>/lang/en_us.json, creates its entrypoints, then calls onInitializeClient on each
	 * client one. gameDir is the game folder, which holds config/.
	 */
	public static FabricLoader launch(Path gameDir) throws Exception {
		instance = new FabricLoader(gameDir);
		ClassLoader classLoader = FabricLoader.class.getClassLoader();
		for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
			JsonObject mod;
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mod = JsonParser.parseReader(reader).getAsJsonObject();
			}
			String modId = mod.get("id").getAsString();
			try (InputStream lang = classLoader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
				if (lang != null) Language.load(lang);
			}
			JsonObject points = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
			for (String key : points.keySet()) {
				for (JsonElement className : points.getAsJsonArray(key)) {
					Object created = Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
					instance.entrypoints.add(new Entrypoint(modId, key, created));
				}
			}
		}
		for (Entrypoint entrypoint : instance.getEntrypoints("client")) {
			((ClientModInitializer) entrypoint.instance()).onInitializeClient();
		}
		return instance;
	}

	/**
	 * Host side: the entrypoints created under this key, in the order they were found.
	 */
	public List<Entrypoint> getEntrypoints(String key) {
		return this.entrypoints.stream().filter(entrypoint -> entrypoint.key().equals(key)).toList();
	}

	public record Entrypoint(String modId, String key, Object instance) {
	}
}
