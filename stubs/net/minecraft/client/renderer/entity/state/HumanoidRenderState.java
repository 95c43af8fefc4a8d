// Stand-in for Minecraft's HumanoidRenderState: the per-frame render data of a humanoid.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends LivingEntityRenderState {
}
