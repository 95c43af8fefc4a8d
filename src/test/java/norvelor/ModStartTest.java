/*
 * Starts the game once and checks what mod startup registers. It looks at each amulet's durability
 * and lore key, the amulet creative tab's contents, icon and title, and the JEI crafting catalysts
 * in registration order.
 */
package norvelor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import mezz.jei.api.constants.RecipeTypes;

import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ModStartTest {
	private static final List<String> AMULETOS = List.of("amulet_of_preservation", "amulet_of_absolut", "amulet_of_experience");

	@Test
	void aPartidaRegistraItensAbaECatalisadores() {
		Main jogo = Main.start();

		for (String path : AMULETOS) {
			Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("arcanes", path));
			ItemStack stack = new ItemStack(item);
			// The same maximum of 5 appears as the second usage argument in the client tooltip
			// test.
			assertEquals(5, stack.getMaxDamage(), path);
			// The first lore line must be a translatable component keyed item.arcanes.<path>.desc;
			// the cast fails if it is plain text.
			MutableComponent lore = (MutableComponent) stack.get(DataComponents.LORE).lines().get(0);
			assertEquals("item.arcanes." + path + ".desc", lore.getKey());
		}

		CreativeModeTab aba = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("arcanes", "amulet_tab"));
		// The absolut amulet is the tab icon but is not among the display items, and the list is
		// compared in order, so reordering the tab entries fails here.
		assertEquals(List.of(ModItems.AMULET_OF_PRESERVATION, ModItems.AMULET_OF_EXPERIENCE),
				aba.getDisplayItems().stream().map(ItemStack::getItem).toList());
		assertEquals(ModItems.AMULET_OF_ABSOLUT, aba.getIconItem().getItem());
		assertEquals("Arcane Amulets", aba.getDisplayName().getString());

		// Catalysts are compared as an ordered list, with absolut last even though AMULETOS lists
		// it second.
		assertEquals(List.of(
				new Main.Catalyst(RecipeTypes.CRAFTING, ModItems.AMULET_OF_PRESERVATION),
				new Main.Catalyst(RecipeTypes.CRAFTING, ModItems.AMULET_OF_EXPERIENCE),
				new Main.Catalyst(RecipeTypes.CRAFTING, ModItems.AMULET_OF_ABSOLUT)), jogo.catalysts);
	}
}
