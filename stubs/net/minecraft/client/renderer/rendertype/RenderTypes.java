// Stand-in for Minecraft's RenderTypes: factories for the render types the mod uses.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
	private RenderTypes() {}

	/** Drops transparent pixels and draws both faces. */
	public static RenderType armorCutoutNoCull(Identifier texture) {
		return new RenderType("armor_cutout_no_cull", texture);
	}
}
