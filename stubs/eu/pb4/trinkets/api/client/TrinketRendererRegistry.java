// Stand-in for Trinkets' TrinketRendererRegistry: one renderer per item.
package eu.pb4.trinkets.api.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.Item;

public final class TrinketRendererRegistry {
	private static final Map<Item, TrinketRenderer> RENDERERS = new HashMap<>();

	private TrinketRendererRegistry() {}

	/** Replaces any renderer already registered for that item. */
	public static void registerRenderer(Item item, TrinketRenderer renderer) {
		RENDERERS.put(item, renderer);
	}

	public static Optional<TrinketRenderer> getRenderer(Item item) {
		return Optional.ofNullable(RENDERERS.get(item));
	}
}
