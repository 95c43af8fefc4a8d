package norvelor.client;

import norvelor.ModItems;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeCatalystRegistration;

import net.minecraft.resources.Identifier;

/**
 * Plugin do JEI para o mod Keep Inventory Amulet (apenas lado CLIENTE).
 *
 * Registra os três anéis do mod como catalisadores do tipo de receita
 * CRAFTING no JEI.
 */
@JeiPlugin    // Anotação obrigatória do JEI: registra esta classe como plugin do mod
public class KeepInvAmuletJeiPlugin implements IModPlugin {

    /**
     * Identificador único deste plugin dentro do JEI, em formato namespace:caminho.
     */
    private static final Identifier PLUGIN_ID = Identifier.fromNamespaceAndPath("arcanes", "jei_plugin");

    /**
     * Retorna o ID único deste plugin para o JEI se identificar.
     */
    @Override
    public Identifier getPluginUid() {
        // The id must be unique among all loaded JEI plugins. It uses the same "arcanes" namespace
        // as the items, while the plugin adds the three rings as catalysts for the vanilla
        // crafting recipe type.
        return PLUGIN_ID;
    }

    /**
     * Registra os anéis como catalisadores de receitas CRAFTING.
     *
     * @param registration  Objeto de registro do JEI — usado para declarar os catalisadores.
     */
    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {

        // Amulet of Preservation como catalisador de RecipeTypes.CRAFTING.
        registration.addCraftingStation(RecipeTypes.CRAFTING, ModItems.AMULET_OF_PRESERVATION);

        // Mesma lógica para o Amulet of Experience.
        registration.addCraftingStation(RecipeTypes.CRAFTING, ModItems.AMULET_OF_EXPERIENCE);

        // E para o Amulet of Absolut.
        registration.addCraftingStation(RecipeTypes.CRAFTING, ModItems.AMULET_OF_ABSOLUT);
    }
}
