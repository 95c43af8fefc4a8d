// Stand-in for Minecraft's ModelPart: a baked model node with cubes, a pose and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;

public final class ModelPart {
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;
	private final List<Cube> cubes;
	private final Map<String, ModelPart> children;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = List.copyOf(cubes);
		this.children = Map.copyOf(children);
	}

	public ModelPart getChild(String name) {
		ModelPart filho = children.get(name);
		if (filho == null) throw new NoSuchElementException("Can't find part " + name);
		return filho;
	}

	public List<Cube> getCubes() {
		return cubes;
	}

	public void setPos(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setRotation(float xRot, float yRot, float zRot) {
		this.xRot = xRot;
		this.yRot = yRot;
		this.zRot = zRot;
	}

	/** Moves to this part's pivot (pixels / 16) and rotates about Z, then Y, then X. */
	public void translateAndRotate(PoseStack poseStack) {
		poseStack.translate(x / 16.0f, y / 16.0f, z / 16.0f);
		if (xRot != 0 || yRot != 0 || zRot != 0) {
			poseStack.last().pose().rotateZYX(zRot, yRot, xRot);
		}
	}

	/** A box in pixels, relative to the part's pivot, with its texture offset. */
	public record Cube(int texU, int texV, float minX, float minY, float minZ, float width, float height, float depth) {}
}
