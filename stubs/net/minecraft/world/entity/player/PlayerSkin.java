// Stand-in for Minecraft's PlayerSkin: only the skin's model type.
package net.minecraft.world.entity.player;

public record PlayerSkin(PlayerModelType model) {}
