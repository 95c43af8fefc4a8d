// Stand-in for Minecraft's PlayerModelType: a skin's arm width, wide (4 px) or slim (3 px).
package net.minecraft.world.entity.player;

public enum PlayerModelType {
	WIDE,
	SLIM
}
