// Stand-in for Minecraft's HumanoidModel: a model whose root has "right_arm" and "left_arm" children.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<T extends HumanoidRenderState> extends EntityModel<T> {
	public final ModelPart rightArm;
	public final ModelPart leftArm;

	public HumanoidModel(ModelPart root) {
		super(root);
		// Only the two arms are read, where the game's HumanoidModel also takes the head, hat,
		// body and legs, so a root lacking those still works here.
		this.rightArm = root.getChild("right_arm");
		this.leftArm = root.getChild("left_arm");
	}

	/** A plain player-shaped model: arms 4x12x4 (3 wide when slim) pivoted at (-5, 2, 0) and (5, 2, 0). */
	public static HumanoidModel<HumanoidRenderState> create(boolean slim) {
		float largura = slim ? 3 : 4;
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("right_arm", CubeListBuilder.create()
				.addBox(-largura + 1, -2, -2, largura, 12, 4), PartPose.offset(-5, 2, 0));
		root.addOrReplaceChild("left_arm", CubeListBuilder.create()
				.addBox(-1, -2, -2, largura, 12, 4), PartPose.offset(5, 2, 0));
		return new HumanoidModel<>(root.bake());
	}
}
