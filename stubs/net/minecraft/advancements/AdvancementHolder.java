// Stand-in for Minecraft's AdvancementHolder: an advancement id and the criteria it names.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Set<String> criteria) {}
