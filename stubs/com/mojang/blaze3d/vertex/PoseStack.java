// Stand-in for Minecraft's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new Pose(new Matrix4f()));
	}

	public void pushPose() {
		poses.push(new Pose(new Matrix4f(last().pose())));
	}

	/** Throws IllegalStateException when only the base matrix is left. */
	public void popPose() {
		if (poses.size() <= 1) throw new IllegalStateException("Pose stack underflow");
		poses.pop();
	}

	public void translate(double x, double y, double z) {
		translate((float) x, (float) y, (float) z);
	}

	public void translate(float x, float y, float z) {
		last().pose().translate(x, y, z);
	}

	public Pose last() {
		return poses.peek();
	}

	/** The top matrix, changed in place by translate. */
	public record Pose(Matrix4f pose) {}
}
