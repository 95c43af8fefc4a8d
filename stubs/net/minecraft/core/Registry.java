// Stand-in for Minecraft's Registry: values by id, in registration order.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements Iterable<T> {
	private final Map<Identifier, T> porId = new LinkedHashMap<>();
	private final Map<T, Identifier> ids = new IdentityHashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		if (registry.porId.putIfAbsent(key.identifier(), value) != null) {
			throw new IllegalStateException("Duplicate registration for " + key.identifier());
		}
		registry.ids.put(value, key.identifier());
		return value;
	}

	public Identifier getKey(T value) {
		return ids.get(value);
	}

	/**
	 * An unknown id gives null here, even for items, where Minecraft's defaulted registry gives
	 * air.
	 */
	public T getValue(Identifier id) {
		return porId.get(id);
	}

	@Override
	public Iterator<T> iterator() {
		return porId.values().iterator();
	}
}
