/*
 * Keeps the mod's settings in a JSON file in the Fabric config directory, reading it into a
 * SimConfig and writing it back. Every load ends with a save, so defaults or repaired values reach
 * disk at once. Every save passes the config through sanitize first, which also repairs the live
 * object in place.
 */
package jalrovex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

import jalrovex.sorting.SortMode;

public final class ConfigManager {
	private static final DateTimeFormatter BACKUP_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss");

	private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
	private final Logger logger;
	private final Path configPath;

	private SimConfig config = new SimConfig();

	public ConfigManager(Logger logger) {
		this.logger = logger;
		this.configPath = FabricLoader.getInstance().getConfigDir().resolve("jalrovex.json");
	}

	public SimConfig config() {
		return config;
	}

	/**
	 * A missing file yields defaults. Any failure while reading or parsing moves the bad file
	 * aside before defaults replace it, so its content is kept rather than overwritten.
	 */
	public void load() {
		if (!Files.exists(configPath)) {
			config = new SimConfig();
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(configPath)) {
			config = sanitize(gson.fromJson(reader, SimConfig.class));
			save();
		} catch (Exception exception) {
			logger.warn("Could not load Smart Inventory Manager config. A default config will be created.", exception);
			backupBrokenConfig();
			config = new SimConfig();
			save();
		}
	}

	public void save() {
		try {
			Files.createDirectories(configPath.getParent());
			try (Writer writer = Files.newBufferedWriter(configPath)) {
				gson.toJson(sanitize(config), writer);
			}
		} catch (IOException exception) {
			logger.warn("Could not save Smart Inventory Manager config.", exception);
		}
	}

	/**
	 * Mutates and returns the given object; a null candidate becomes fresh defaults. Scale is
	 * clamped to 0.75..1.25, so 2.0 becomes 1.25 and 0.5 becomes 0.75.
	 */
	private SimConfig sanitize(SimConfig candidate) {
		SimConfig sanitized = candidate == null ? new SimConfig() : candidate;
		if (sanitized.buttonSide == null) sanitized.buttonSide = ButtonSide.RIGHT;
		if (sanitized.sortMode == null) sanitized.sortMode = SortMode.ITEM_ID;
		if (sanitized.buttonScale < 0.75F) sanitized.buttonScale = 0.75F;
		if (sanitized.buttonScale > 1.25F) sanitized.buttonScale = 1.25F;
		if (sanitized.lockedSlots == null) sanitized.lockedSlots = new ArrayList<>();

		// Walks backward so each removal leaves the unvisited indexes unchanged. Because index is
		// an int, remove drops the entry at that position, not a matching value. Nulls and slots
		// outside 0..255 are dropped.
		for (int index = sanitized.lockedSlots.size() - 1; index >= 0; index--) {
			Integer slot = sanitized.lockedSlots.get(index);
			if (slot == null || slot < 0 || slot > 255) sanitized.lockedSlots.remove(index);
		}
		return sanitized;
	}

	private void backupBrokenConfig() {
		if (!Files.exists(configPath)) return;
		String suffix = BACKUP_FORMAT.format(LocalDateTime.now());
		// The backup sits beside the config as jalrovex.json.<yyyyMMdd-HHmmss>.broken and replaces
		// a backup made in the same second.
		Path backupPath = configPath.resolveSibling(configPath.getFileName() + "." + suffix + ".broken");
		try {
			Files.move(configPath, backupPath, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException exception) {
			logger.warn("Could not back up broken Smart Inventory Manager config.", exception);
		}
	}
}
