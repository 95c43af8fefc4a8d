// Stand-in for Minecraft's AdvancementProgress: done once every criterion is awarded.
package net.minecraft.advancements;

import java.util.Set;

public record AdvancementProgress(Set<String> criteria, Set<String> awarded) {
	public boolean isDone() {
		return awarded.containsAll(criteria);
	}
}
