// Stand-in for Minecraft's AvatarRenderState: a player's render data, with its skin.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

public class AvatarRenderState extends HumanoidRenderState {
	public PlayerSkin skin = new PlayerSkin(PlayerModelType.WIDE);
}
