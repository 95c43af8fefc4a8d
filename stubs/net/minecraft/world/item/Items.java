// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under minecraft: ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Holds only these three vanilla items, unlike Minecraft's full list.
 */
public final class Items {
	public static final Item AIR = register("air");
	public static final Item TOTEM_OF_UNDYING = register("totem_of_undying");
	public static final Item PAPER = register("paper");

	private Items() {}

	private static Item register(String path) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
		return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
	}
}
