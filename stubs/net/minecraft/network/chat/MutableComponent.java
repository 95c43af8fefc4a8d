// Stand-in for Minecraft's MutableComponent: a literal or translatable text with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final Object[] args;
	private ChatFormatting style;

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public MutableComponent withStyle(ChatFormatting style) {
		// Replaces the kept formatting; Minecraft's merges them.
		this.style = style;
		return this;
	}

	/** The translation key, or null for a literal. */
	public String getKey() {
		return key;
	}

	public Object[] getArgs() {
		return args.clone();
	}

	public ChatFormatting getStyle() {
		return style;
	}

	@Override
	public String getString() {
		// Uses String.format, unlike Minecraft's own %s parsing.
		return key == null ? text : String.format(Language.getInstance().getOrDefault(key), args);
	}

	@Override
	public MutableComponent copy() {
		return new MutableComponent(text, key, args).withStyle(style);
	}

	@Override
	public String toString() {
		return getString();
	}
}
