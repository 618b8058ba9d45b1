/*
 * Checks what starting the mod does to config/jalrovex.json: a missing file is created with
 * defaults, readable text comes back corrected, and unparsable text is kept under a .broken name
 * while defaults replace it. Each test writes the file or not, launches, then parses what is on
 * disk.
 */
package jalrovex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The loader starts the mod, which loads config/jalrovex.json under the game folder.
 */
class ConfigStartupTest {
	/**
	 * An instance field, so each test starts from its own empty folder.
	 */
	@TempDir
	Path gameDir;

	private Path configFile() {
		return this.gameDir.resolve("config").resolve("jalrovex.json");
	}

	private JsonObject startWith(String fileText) throws Exception {
		if (fileText != null) {
			Files.createDirectories(configFile().getParent());
			Files.writeString(configFile(), fileText);
		}
		FabricLoader.launch(this.gameDir);
		// Parsed after launch, so the assertions see what the mod wrote back.
		return JsonParser.parseString(Files.readString(configFile())).getAsJsonObject();
	}

	@Test
	void missingFileIsWrittenWithDefaults() throws Exception {
		JsonObject config = startWith(null);
		assertEquals("ITEM_ID", config.get("sortMode").getAsString());
		assertEquals("RIGHT", config.get("buttonSide").getAsString());
		assertEquals(1.0F, config.get("buttonScale").getAsFloat());
		assertTrue(config.get("ignoreHotbar").getAsBoolean());
	}

	@Test
	void readableFileIsSanitizedAndWrittenBack() throws Exception {
		// Scale 3.0 comes back as 1.25, slots -1 and 300 are dropped while 5 stays, and the null
		// mode becomes ITEM_ID.
		JsonObject config = startWith("{\"buttonScale\": 3.0, \"lockedSlots\": [-1, 5, 300], \"sortMode\": null}");
		assertEquals(1.25F, config.get("buttonScale").getAsFloat());
		assertEquals("[5]", config.get("lockedSlots").toString());
		assertEquals("ITEM_ID", config.get("sortMode").getAsString());
	}

	@Test
	void unparsableFileIsMovedAsideAndReplacedByDefaults() throws Exception {
		JsonObject config = startWith("not json {");
		assertEquals("ITEM_ID", config.get("sortMode").getAsString());
		try (Stream<Path> files = Files.list(configFile().getParent())) {
			// The name is the config name, eight digits, a dash, six digits and .broken.
			List<Path> broken = files.filter(file -> file.getFileName().toString().matches("jalrovex\\.json\\.\\d{8}-\\d{6}\\.broken")).toList();
			assertEquals(1, broken.size());
			assertEquals("not json {", Files.readString(broken.get(0)));
		}
	}
}
