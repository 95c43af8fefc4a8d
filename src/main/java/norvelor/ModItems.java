package norvelor;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemLore;

public class ModItems {
	/**
	 * Builds a ring with id "arcanes:<path>", 5 durability and lore from
	 * "item.arcanes.<path>.desc". The key set here with setId must match the one used when
	 * registering.
	 */
	private static Item criarAnel(String path) {
		ResourceKey<Item> chave = ResourceKey.create(
				Registries.ITEM,
				Identifier.fromNamespaceAndPath("arcanes", path)
		);

		// durability(5) limits the stack to one item and gives five uses. The Experience tooltip
		// reads these as remaining uses.
		return new Item(
				new Item.Properties()
						.setId(chave)
						.durability(5)
						.component(
								DataComponents.LORE,
								new ItemLore(List.of(Component.translatable("item.arcanes." + path + ".desc")))
						)
		);
	}

	public static final Item AMULET_OF_PRESERVATION = criarAnel("amulet_of_preservation");
	public static final Item AMULET_OF_ABSOLUT = criarAnel("amulet_of_absolut");
	public static final Item AMULET_OF_EXPERIENCE = criarAnel("amulet_of_experience");

	/**
	 * Each path must match the string passed to criarAnel for the same item. Otherwise the item's
	 * own id and its registry key disagree.
	 */
	public static void registrar() {
		registrarUm("amulet_of_preservation", AMULET_OF_PRESERVATION);
		registrarUm("amulet_of_absolut", AMULET_OF_ABSOLUT);
		registrarUm("amulet_of_experience", AMULET_OF_EXPERIENCE);
	}

	private static void registrarUm(String path, Item item) {
		ResourceKey<Item> chave = ResourceKey.create(
				Registries.ITEM,
				Identifier.fromNamespaceAndPath("arcanes", path)
		);
		// Must run during initialization, before the item registry stops accepting entries.
		Registry.register(BuiltInRegistries.ITEM, chave, item);
	}

	/**
	 * Itens cujo tooltip mostra o custo dinamico em XP (pontos/niveis) para
	 * proteger o inventario, em vez do peso do item.
	 *
	 * Hoje apenas o anel de Preservation usa esse sistema.
	 *
	 * Centralizar aqui significa que adicionar um proximo anel que use essa
	 * mecanica eh uma linha so, sem tocar no ItemTooltipCallback.
	 */
	public static final List<Item> ANEIS_COM_TOOLTIP_XP = List.of(
			AMULET_OF_PRESERVATION
	);
}
