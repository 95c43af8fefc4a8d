// Stand-in for Minecraft's InputConstants: key codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final Key UNKNOWN = new Key(Type.KEYSYM, -1);

	private InputConstants() {}

	public enum Type {
		KEYSYM, MOUSE;

		public Key getOrCreate(int value) {
			// Builds a new Key on each call, where Minecraft caches one Key per value.
			return new Key(this, value);
		}
	}

	public record Key(Type type, int getValue) {}
}
