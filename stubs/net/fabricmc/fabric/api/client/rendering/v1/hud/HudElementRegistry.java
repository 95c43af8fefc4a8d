// Stand-in for Fabric API's HudElementRegistry: the HUD elements in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	private static final List<HudElement> ELEMENTOS = new ArrayList<>();

	private HudElementRegistry() {}

	public static void addLast(Identifier id, HudElement element) {
		ELEMENTOS.add(element);
	}

	public static List<HudElement> elements() {
		return Collections.unmodifiableList(ELEMENTOS);
	}
}
