/*
 * Tests the amulet of preservation and its helpers. jogadorComAmuleto gives a player in a freshly
 * started game the amulet, a sword, 64 cobblestone and a chosen XP total. Three tests then deal a
 * fatal fall and either respawn or survive, checking what carries over, what the amulet charges
 * and which advancement is granted. The last two tests check PreservationPower's item weights and
 * the XpUtils conversions between levels and points.
 */
package norvelor.rings;

import static norvelor.ItensDeTeste.conquista;
import static norvelor.ItensDeTeste.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;

import java.util.Map;

import norvelor.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;

class PreservationPowerTest {
	/**
	 * Vanilla fall damage, built straight from its damage type key. The tests deal 40 of it, and
	 * the first test asserts that this kills.
	 */
	private static final DamageSource QUEDA = new DamageSource(
			ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("fall")));

	/**
	 * JUnit makes a new instance for each test method, so every test calls Main.start() again.
	 */
	private final Main jogo = Main.start();

	/** A player wearing the Amulet of Preservation in ring slot 1, with a sword (32) and 64 cobblestone (128). */
	private ServerPlayer jogadorComAmuleto(int xp) {
		ServerPlayer player = jogo.join(false);
		// This is ring slot 1. The first test expects the amulet back in slot 0 after respawn, so
		// the slot index is not kept.
		anel(player, 1).set(new ItemStack(ModItems.AMULET_OF_PRESERVATION));
		player.getInventory().setItem(0, new ItemStack(item("iron_sword")));
		player.getInventory().setItem(5, new ItemStack(item("cobblestone"), 64));
		// XP is set last. With these items the cost the tests expect is 32 + 64 × 2 = 160 points.
		XpUtils.aplicarXpPoints(player, xp);
		return player;
	}

	private static TrinketSlotAccess anel(ServerPlayer player, int indice) {
		return TrinketsApi.getAttachment(player).getSlotAccess("hand/ring", indice);
	}

	@Test
	void morrerComXpSuficienteDevolveInventarioXpEAmuletoNoRespawn() {
		ServerPlayer player = jogadorComAmuleto(1000);
		player.hurtServer(player.level(), QUEDA, 40.0f);
		assertTrue(player.isDeadOrDying());

		ServerPlayer novo = jogo.server.getPlayerList().respawn(player);

		assertTrue(novo.getInventory().getItem(0).is(item("iron_sword")));
		assertEquals(64, novo.getInventory().getItem(5).getCount());
		// Only the cost is taken: 1000 − (32 for the sword + 2 × 64 for the cobblestone) = 840.
		assertEquals(1000 - 160, XpUtils.totalXpPoints(novo));
		ItemStack amuleto = anel(novo, 0).get();
		assertTrue(amuleto.is(ModItems.AMULET_OF_PRESERVATION));
		assertEquals(1, amuleto.getDamageValue());
		assertTrue(anel(novo, 1).get().isEmpty());
		assertTrue(conquista(novo, "main/amulet_saved_inventory"));
	}

	@Test
	void semXpSuficienteOAmuletoSePerdeEOInventarioCai() {
		// 159 is one point short of the 160 cost, so the amulet fails. The player then ends with
		// no XP and an empty inventory.
		ServerPlayer player = jogadorComAmuleto(159);
		player.hurtServer(player.level(), QUEDA, 40.0f);

		ServerPlayer novo = jogo.server.getPlayerList().respawn(player);

		assertTrue(novo.getInventory().getItem(0).isEmpty());
		assertTrue(anel(novo, 0).get().isEmpty());
		assertEquals(0, XpUtils.totalXpPoints(novo));
		assertTrue(conquista(novo, "main/amulet_broke"));
		assertFalse(conquista(novo, "main/amulet_saved_inventory"));
	}

	@Test
	void umTotemNaMaoSecundariaDeixaOAmuletoQuieto() {
		ServerPlayer player = jogadorComAmuleto(1000);
		// The totem stops the death, so the amulet must not fire: no damage, no XP taken and the
		// inventory untouched.
		player.getInventory().setItem(Inventory.SLOT_OFFHAND, new ItemStack(Items.TOTEM_OF_UNDYING));
		player.hurtServer(player.level(), QUEDA, 40.0f);

		assertFalse(player.isDeadOrDying());
		assertEquals(0, anel(player, 1).get().getDamageValue());
		assertTrue(anel(player, 1).get().is(ModItems.AMULET_OF_PRESERVATION));
		assertEquals(1000, XpUtils.totalXpPoints(player));
		assertEquals(64, player.getInventory().getItem(5).getCount());
	}

	@Test
	void pesoDeCadaItem() {
		ItemStack espada = new ItemStack(item("diamond_sword"));
		espada.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(
				Identifier.withDefaultNamespace("sharpness"), 5, Identifier.withDefaultNamespace("unbreaking"), 3)));
		// The test expects 60 for the diamond sword plus 40 for each enchantment, at levels 5 and
		// 3 alike: 60 + 80 = 140.
		assertEquals(60 + 2 * 40, PreservationPower.calcularPesoItem(espada));
		assertEquals(110, peso("netherite_chestplate"));
		assertEquals(32, peso("chainmail_boots"));
		assertEquals(16, peso("golden_helmet"));
		assertEquals(20, peso("stone_axe"));
		assertEquals(12, peso("bow"));
		assertEquals(1000, peso("ender_chest"));
		assertEquals(400, peso("red_shulker_box"));
		assertEquals(10, peso("raw_diamond"));
		assertEquals(10, peso("netherite_scrap"));
		assertEquals(2, peso("cobblestone"));
		ItemStack livro = new ItemStack(item("enchanted_book"));
		livro.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of(Identifier.withDefaultNamespace("mending"), 1)));
		assertEquals(40, PreservationPower.calcularPesoItem(livro));
		assertEquals(0, PreservationPower.calcularPesoItem(ItemStack.EMPTY));
	}

	private static int peso(String path) {
		return PreservationPower.calcularPesoItem(new ItemStack(item(path)));
	}

	@Test
	void xpUtilsNasFronteirasDaTabela() {
		// The expected values follow the three-piece level formula at its seams: 16² + 6 × 16 =
		// 352, and 2.5 × 17² − 40.5 × 17 + 360 = 394.
		assertEquals(352, XpUtils.converterLevelParaPoints(16));
		assertEquals(394, XpUtils.converterLevelParaPoints(17));
		assertEquals(1507, XpUtils.converterLevelParaPoints(31));
		assertEquals(1628, XpUtils.converterLevelParaPoints(32));
		// One point below a level's total still gives the level under it, so 393 stays at 16.
		assertEquals(16, XpUtils.converterPointsParaLevel(393));
		assertEquals(17, XpUtils.converterPointsParaLevel(394));
		assertEquals(31, XpUtils.converterPointsParaLevel(1627));
		assertEquals(32, XpUtils.converterPointsParaLevel(1628));

		ServerPlayer player = jogo.join(false);
		// 1700 lies between level 32's 1628 and level 33's 1758, so the level is 32 and the total
		// reads back unchanged.
		XpUtils.aplicarXpPoints(player, 1700);
		assertEquals(32, player.experienceLevel);
		assertEquals(1700, XpUtils.totalXpPoints(player));
	}
}
