package norvelor;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * Cria e registra o creative tab "aba de aneis" do mod.
 *
 * O titulo da aba vem de uma translation key e o icone e definido aqui.
 * A funcao displayItems() lista exatamente quais aneis aparecem, na ordem em
 * que foram adicionados. Pra adicionar um anel novo basta incluir uma linha
 * com output.accept(...) dentro da lambda abaixo.
 */
public class KeepInvAmuletItemGroups {
	// ResourceKey -> identifica esta aba de forma unica no registro do jogo.
	// Usamos a chave para registrar e, se necessario, referenciar a aba depois.
	public static final ResourceKey<CreativeModeTab> AMULET_TAB_KEY = ResourceKey.create(
			Registries.CREATIVE_MODE_TAB,
			Identifier.fromNamespaceAndPath("arcanes", "amulet_tab")
	);

	// Definicao da aba em si (icone, titulo e a lista de itens exibidos).
	// FabricCreativeModeTab e a versao Fabric do builder de CreativeModeTab do vanilla.
	public static final CreativeModeTab AMULET_TAB = FabricCreativeModeTab.builder()
			// Icone da aba: usa o Amulet of Absolut como representante visual.
			// A lambda garante que o ItemStack so e criado quando o jogo realmente precisar
			// desenhar o icone.
			.icon(() -> new ItemStack(ModItems.AMULET_OF_ABSOLUT))

			// Nome da aba exibido no seletor, traduzivel via token do idioma.
			.title(Component.translatable("itemGroup.arcanes.amulet_tab"))

			// Lista de itens que aparecem dentro da aba, na ordem de insercao.
			// Para adicionar outro anel no futuro, basta um novo output.accept(...) aqui.
			.displayItems((parameters, output) -> {
				// Only Preservation and Experience are listed, in this display order. The Absolut
				// amulet is used as the tab icon but is not accepted here, so it does not appear
				// as an entry in this tab.
				output.accept(ModItems.AMULET_OF_PRESERVATION);
				output.accept(ModItems.AMULET_OF_EXPERIENCE);
			})
			.build();

	// Metodo chamado durante a inicializacao do mod (em KeepInventoryAmulet.onInitialize).
	// Faz o registro real da aba dentro do registro de abas criativas do jogo.
	public static void registerTabs() {
		// This binds the built tab to the id "arcanes:amulet_tab" through AMULET_TAB_KEY. It must
		// run during mod initialization, while the registry still accepts new entries, and only
		// once per key.
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, AMULET_TAB_KEY, AMULET_TAB);
	}
}
