// Stand-in for Minecraft's DataComponents: the item components the mod and the stand-ins use.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
	/**
	 * Plain named keys, with no codecs or registry entry, unlike Minecraft's.
	 */
	public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>("max_stack_size");
	public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage");
	public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
	public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("lore");
	public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>("enchantments");

	private DataComponents() {}
}
