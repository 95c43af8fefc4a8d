// Stand-in for Minecraft's LivingEntityRenderState: the per-frame render data of a living entity.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
}
