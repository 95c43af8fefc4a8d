// Stand-in for Minecraft's SubmitNodeCollector: records each submitted model part instead of drawing it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
	/** Every submission, in order. */
	public final List<Submitted> submitted = new ArrayList<>();

	public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int light, int overlay, Object sprite) {
		submitted.add(new Submitted(part, renderType, new Matrix4f(poseStack.last().pose())));
	}

	/** A submitted part with a copy of the pose stack's top matrix at submit time. */
	public record Submitted(ModelPart part, RenderType renderType, Matrix4f pose) {}
}
