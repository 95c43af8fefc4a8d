// Stand-in for Minecraft's ExperienceOrb: hands its value to the player who touches it (the mod's mixin target).
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public class ExperienceOrb {
	private final int value;

	public ExperienceOrb(int value) {
		this.value = value;
	}

	public void playerTouch(Player player) {
		player.giveExperiencePoints(value);
	}
}
