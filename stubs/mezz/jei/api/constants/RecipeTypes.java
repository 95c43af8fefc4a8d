// Stand-in for JEI's RecipeTypes.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.Identifier;

public final class RecipeTypes {
	public static final RecipeType<Object> CRAFTING = new RecipeType<>(Identifier.withDefaultNamespace("crafting"));

	private RecipeTypes() {}
}
