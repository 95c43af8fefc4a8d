// Stand-in for JEI's RecipeType: a recipe category's id.
package mezz.jei.api.recipe;

import net.minecraft.resources.Identifier;

public record RecipeType<T>(Identifier uid) {}
