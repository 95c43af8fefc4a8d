// Stand-in for Minecraft's DamageType: only its registry key is used.
package net.minecraft.world.damagesource;

public final class DamageType {
	private DamageType() {}
}
