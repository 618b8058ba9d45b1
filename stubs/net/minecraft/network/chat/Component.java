// Stand-in for Minecraft's text component: a literal text, or a translation key with arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

import net.minecraft.locale.Language;

public final class Component {
	private final String text;
	private final boolean translated;
	private final Object[] args;

	private Component(String text, boolean translated, Object[] args) {
		this.text = text;
		this.translated = translated;
		this.args = args;
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, true, args);
	}

	public static Component literal(String text) {
		return new Component(text, false, new Object[0]);
	}

	/**
	 * The English text with each %s filled by an argument's own text.
	 */
	public String getString() {
		if (!this.translated) return this.text;
		String pattern = Language.getOrDefault(this.text);
		Object[] filled = Arrays.stream(this.args)
			.map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg))
			.toArray();
		try {
			return String.format(Locale.ROOT, pattern, filled);
		} catch (IllegalFormatException exception) {
			return pattern;
		}
	}
}
