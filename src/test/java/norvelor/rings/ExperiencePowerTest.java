/*
 * Exercises the amulets' XP effects on a joined server player. It covers repairing a held
 * preservation amulet with incoming XP and the crouching drain that repairs the experience amulet.
 * It also covers the experience amulet's multiplier, which charges hunger and then health until a
 * cooldown starts, and starvation immunity while it is worn. Repair tests hold the amulet in the
 * selected hotbar slot, while multiplier and starvation tests put it in ring slot 0.
 */
package norvelor.rings;

import static norvelor.ItensDeTeste.conquista;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.pb4.trinkets.api.TrinketsApi;

import norvelor.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ExperiencePowerTest {
	private final Main jogo = Main.start();

	/**
	 * Puts the amulet in the selected hotbar slot and sets the XP total, then runs one server tick
	 * before the test measures anything.
	 */
	private ServerPlayer comAmuletoNaMao(ItemStack amuleto, int xp) {
		ServerPlayer player = jogo.join(false);
		player.getInventory().setItem(player.getInventory().getSelectedSlot(), amuleto);
		XpUtils.aplicarXpPoints(player, xp);
		jogo.server.tickServer();
		return player;
	}

	private ItemStack usandoAmuletoDeExperiencia(ServerPlayer player) {
		ItemStack amuleto = new ItemStack(ModItems.AMULET_OF_EXPERIENCE);
		TrinketsApi.getAttachment(player).getSlotAccess("hand/ring", 0).set(amuleto);
		return amuleto;
	}

	@Test
	void xpGanhoReparaOAmuletoNaMaoEASobraVolta() {
		ItemStack amuleto = new ItemStack(ModItems.AMULET_OF_PRESERVATION);
		amuleto.setDamageValue(2);
		// With damage 2, gaining 1000 points repairs one point and leaves the total at 50, so all
		// 1000 went to the repair. The next 500 finish the repair, and 300 of them stay in the
		// player's total.
		ServerPlayer player = comAmuletoNaMao(amuleto, 50);

		player.giveExperiencePoints(1000);
		jogo.server.tickServer();
		assertEquals(1, amuleto.getDamageValue());
		assertEquals(50, XpUtils.totalXpPoints(player));

		player.giveExperiencePoints(500);
		jogo.server.tickServer();
		assertEquals(0, amuleto.getDamageValue());
		assertEquals(50 + 300, XpUtils.totalXpPoints(player));
	}

	@Test
	void xpGanhoComOItemInteiroNaoReparaDepois() {
		ReparoPorXp reparo = new ReparoPorXp();
		ItemStack item = new ItemStack(ModItems.AMULET_OF_EXPERIENCE);
		item.setDamageValue(1);
		ServerPlayer player = jogo.join(false);
		XpUtils.aplicarXpPoints(player, 50);
		assertFalse(reparo.tickPadrao(player, item));

		// XP gained while the item has no damage is not saved for later: once damage returns,
		// tickPadrao repairs nothing and all 1050 points stay with the player.
		item.setDamageValue(0);
		player.giveExperiencePoints(1000);
		assertFalse(reparo.tickPadrao(player, item));
		item.setDamageValue(1);
		assertFalse(reparo.tickPadrao(player, item));
		assertEquals(1, item.getDamageValue());
		assertEquals(1050, XpUtils.totalXpPoints(player));
	}

	@Test
	void agachadoSemGanhoDrenaVinteXpPorTick() {
		ItemStack amuleto = new ItemStack(ModItems.AMULET_OF_EXPERIENCE);
		amuleto.setDamageValue(1);
		ServerPlayer player = comAmuletoNaMao(amuleto, 700);
		// Crouching with no incoming XP drains 20 points a tick: 700 becomes 680 after one tick,
		// 29 more ticks take 580 and leave 100, and once damage is 0 the drain stops.
		player.setShiftKeyDown(true);

		jogo.server.tickServer();
		assertEquals(680, XpUtils.totalXpPoints(player));
		for (int i = 1; i < 30; i++) jogo.server.tickServer();
		assertEquals(0, amuleto.getDamageValue());
		assertEquals(100, XpUtils.totalXpPoints(player));
		jogo.server.tickServer();
		assertEquals(100, XpUtils.totalXpPoints(player));
	}

	@Test
	void multiplicadorCobraFomeEDepoisVidaAteOCooldown() {
		ServerPlayer player = jogo.join(false);
		// Without the amulet worn, the amount passes through unchanged: 3 stays 3.
		assertEquals(3, ExperiencePower.aplicarMultiplicador(player, 3));
		ItemStack amuleto = usandoAmuletoDeExperiencia(player);

		// Worn, 3 becomes 8, exhaustion rises to 4.0, and the first multiplication grants the
		// first-multiply advancement.
		assertEquals(8, ExperiencePower.aplicarMultiplicador(player, 3));
		assertEquals(4.0f, player.getFoodData().getExhaustionLevel());
		assertTrue(conquista(player, "main/amulet_experience_first_multiply"));

		// With food at 0 the charge moves to health: 3.0 drops to 2.0 and the multiplication still
		// happens, without a cooldown yet.
		player.getFoodData().setFoodLevel(0);
		player.setHealth(3.0f);
		assertEquals(8, ExperiencePower.aplicarMultiplicador(player, 3));
		assertEquals(2.0f, player.getHealth());
		assertFalse(player.getCooldowns().isOnCooldown(amuleto));

		// The next charge brings health to 1.0; the amulet takes 1 damage, the cooldown starts,
		// and its advancement is granted.
		assertEquals(3, ExperiencePower.aplicarMultiplicador(player, 1));
		assertEquals(1.0f, player.getHealth());
		assertEquals(1, amuleto.getDamageValue());
		assertTrue(player.getCooldowns().isOnCooldown(amuleto));
		assertTrue(conquista(player, "main/amulet_experience_first_cooldown"));

		// During the cooldown the amount passes through unchanged and nothing is charged: health
		// stays 1.0 and exhaustion stays 4.0.
		assertEquals(3, ExperiencePower.aplicarMultiplicador(player, 3));
		assertEquals(1.0f, player.getHealth());
		assertEquals(4.0f, player.getFoodData().getExhaustionLevel());

		// The amulet is still on cooldown after COOLDOWN_TICKS − 1 ticks; one more tick ends it,
		// and the multiplier works again.
		for (int i = 0; i < ExperiencePower.COOLDOWN_TICKS - 1; i++) jogo.server.tickServer();
		assertTrue(player.getCooldowns().isOnCooldown(amuleto));
		jogo.server.tickServer();
		assertEquals(8, ExperiencePower.aplicarMultiplicador(player, 3));
	}

	@Test
	void fomeNaoFereQuemUsaOAmuleto() {
		// Only starvation is blocked: unworn, starvation takes health from 20 to 19; worn,
		// hurtServer returns false and health stays, while fall damage still takes 19 to 18.
		DamageSource fome = new DamageSource(DamageTypes.STARVE);
		DamageSource queda = new DamageSource(ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("fall")));
		ServerPlayer player = jogo.join(false);

		assertTrue(player.hurtServer(player.level(), fome, 1.0f));
		assertEquals(19.0f, player.getHealth());

		usandoAmuletoDeExperiencia(player);
		assertFalse(player.hurtServer(player.level(), fome, 1.0f));
		assertEquals(19.0f, player.getHealth());
		assertTrue(player.hurtServer(player.level(), queda, 1.0f));
		assertEquals(18.0f, player.getHealth());
	}
}
