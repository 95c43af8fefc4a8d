// Stand-in for Minecraft's DamageSource: a hit of one damage type.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public record DamageSource(ResourceKey<DamageType> type) {
	public boolean is(ResourceKey<DamageType> key) {
		return type.equals(key);
	}
}
