// Stand-in for Minecraft's Registries: the keys of the registries the mod uses.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class Registries {
	public static final ResourceKey<Registry<Item>> ITEM = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("item"));
	public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB =
			ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("creative_mode_tab"));
	public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE =
			ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("damage_type"));

	private Registries() {}
}
