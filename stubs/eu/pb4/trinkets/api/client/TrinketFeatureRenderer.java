// Stand-in for Trinkets' feature renderer: submits every worn trinket that has a registered renderer.
package eu.pb4.trinkets.api.client;

import com.mojang.blaze3d.vertex.PoseStack;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class TrinketFeatureRenderer {
	private TrinketFeatureRenderer() {}

	/** Goes through the entity's slots in order; limb angle and distance are passed as 0. */
	public static void submit(LivingEntity entity, HumanoidModel<?> model, AvatarRenderState state, PoseStack poseStack,
			SubmitNodeCollector collector, int light) {
		for (TrinketSlotAccess slot : TrinketsApi.getAttachment(entity).getAllSlots()) {
			ItemStack stack = slot.get();
			if (stack.isEmpty()) continue;
			TrinketRendererRegistry.getRenderer(stack.getItem())
					.ifPresent(renderer -> renderer.submit(stack, slot, model, poseStack, collector, light, state, 0, 0));
		}
	}
}
