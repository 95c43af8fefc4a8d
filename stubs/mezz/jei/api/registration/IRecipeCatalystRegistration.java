// Stand-in for JEI's IRecipeCatalystRegistration.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.world.item.Item;

@FunctionalInterface
public interface IRecipeCatalystRegistration {
	void addCraftingStation(RecipeType<?> recipeType, Item item);
}
