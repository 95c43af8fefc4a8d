// Stand-in for Minecraft's KeyMapping: a named binding that counts presses of its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
	/** Registered mappings by name. */
	public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

	private final String name;
	private final Category category;
	private InputConstants.Key key;
	private int clickCount;

	/**
	 * Unlike the game's KeyMapping, the constructor does not add the mapping to ALL, so click
	 * never reaches it unless it is put there separately.
	 */
	public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
		this.name = name;
		this.category = category;
		this.key = type.getOrCreate(keyCode);
	}

	public String getName() {
		return name;
	}

	public Category getCategory() {
		return category;
	}

	public InputConstants.Key getKey() {
		return key;
	}

	public void setKey(InputConstants.Key key) {
		this.key = key;
	}

	public static void click(int keyCode) {
		for (KeyMapping mapping : ALL.values()) {
			if (mapping.key.getValue() == keyCode && keyCode != InputConstants.UNKNOWN.getValue()) mapping.clickCount++;
		}
	}

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
