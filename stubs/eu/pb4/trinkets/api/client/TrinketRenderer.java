// Stand-in for Trinkets' TrinketRenderer: draws a worn trinket, with helpers to move onto an arm.
package eu.pb4.trinkets.api.client;

import com.mojang.blaze3d.vertex.PoseStack;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.item.ItemStack;

public interface TrinketRenderer {
	void submit(ItemStack stack, TrinketSlotAccess slotReference, EntityModel<? extends LivingEntityRenderState> contextModel,
			PoseStack poseStack, SubmitNodeCollector submit, int light, LivingEntityRenderState state, float limbAngle, float limbDistance);

	/** Moves to the right arm's pivot and rotation, then down to the hand end and to the arm's centre. */
	static void translateToRightArm(PoseStack poseStack, HumanoidModel<?> model, HumanoidRenderState state) {
		model.rightArm.translateAndRotate(poseStack);
		poseStack.translate(-1 / 16.0, 10 / 16.0, 0);
	}

	/** Moves to the left arm's pivot and rotation, then down to the hand end and to the arm's centre. */
	static void translateToLeftArm(PoseStack poseStack, HumanoidModel<?> model, HumanoidRenderState state) {
		model.leftArm.translateAndRotate(poseStack);
		poseStack.translate(1 / 16.0, 10 / 16.0, 0);
	}
}
