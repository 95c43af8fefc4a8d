// Stand-in for Minecraft's PartDefinition: an unbaked model node (boxes, pose, named children).
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public final class PartDefinition {
	private final List<ModelPart.Cube> cubes;
	private final PartPose pose;
	private final Map<String, PartDefinition> children = new LinkedHashMap<>();

	PartDefinition(List<ModelPart.Cube> cubes, PartPose pose) {
		this.cubes = cubes;
		this.pose = pose;
	}

	/** Adds the child, replacing any child of the same name, and returns it. */
	public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
		PartDefinition filho = new PartDefinition(cubes.getCubes(), pose);
		children.put(name, filho);
		return filho;
	}

	/** A new ModelPart tree, posed as defined. */
	public ModelPart bake() {
		Map<String, ModelPart> filhos = new LinkedHashMap<>();
		children.forEach((nome, filho) -> filhos.put(nome, filho.bake()));
		ModelPart parte = new ModelPart(cubes, filhos);
		parte.setPos(pose.x(), pose.y(), pose.z());
		parte.setRotation(pose.xRot(), pose.yRot(), pose.zRot());
		return parte;
	}
}
