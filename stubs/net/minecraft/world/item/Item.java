// Stand-in for Minecraft's Item: an item type with its default data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

/**
 * A missing id yields item.unregistered here, where Minecraft throws; defaults hold only the stack
 * size of 64.
 */
public class Item {
	final Map<DataComponentType<?>, Object> components;
	private final String descriptionId;

	public Item(Properties properties) {
		this.components = new HashMap<>(properties.components);
		this.descriptionId = properties.id == null ? "item.unregistered"
				: "item." + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath();
	}

	public Component getName() {
		return Component.translatable(descriptionId);
	}

	public static class Properties {
		private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));
		private ResourceKey<Item> id;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties durability(int maxDamage) {
			return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0)
					.component(DataComponents.MAX_STACK_SIZE, 1);
		}

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}
	}

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {};
	}
}
