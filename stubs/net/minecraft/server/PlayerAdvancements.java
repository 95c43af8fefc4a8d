// Stand-in for Minecraft's PlayerAdvancements: the criteria one player has been awarded.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;

public class PlayerAdvancements {
	private final Map<Identifier, Set<String>> concedidos = new HashMap<>();

	/** Records the criterion only when the advancement names it; says whether it did. */
	public boolean award(AdvancementHolder advancement, String criterion) {
		return advancement.criteria().contains(criterion)
				&& concedidos.computeIfAbsent(advancement.id(), id -> new HashSet<>()).add(criterion);
	}

	public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
		return new AdvancementProgress(advancement.criteria(), concedidos.getOrDefault(advancement.id(), Set.of()));
	}
}
