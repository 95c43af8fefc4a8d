/*
 * Drives a started client through the amulet tooltips and the ring HUD. Tooltip lines are found by
 * translation key and checked for style and arguments, and the HUD is judged by the items the
 * extracted frame draws. The config screens are driven with synthetic clicks, drags and key
 * presses. Before each test the screen is closed, the HUD config file is deleted and the cached
 * config is cleared, so every test starts from defaults and a reload sees only what was written to
 * disk.
 */
package norvelor.client;

import static norvelor.ItensDeTeste.item;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import eu.pb4.trinkets.api.TrinketsApi;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import norvelor.ModItems;
import norvelor.client.config.RingHudConfig;
import norvelor.client.config.RingHudConfig.Posicao;
import norvelor.client.gui.RingHudConfigScreen;
import norvelor.client.gui.RingHudDragScreen;
import norvelor.rings.XpUtils;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientTest {
	/**
	 * This is the file the config screens write; deleting it makes the next read fall back to
	 * defaults.
	 */
	private static final Path ARQUIVO_HUD = FabricLoader.getInstance().getConfigDir().resolve("norvelor-hud.json");
	private final Main jogo = Main.start();

	@BeforeEach
	void configPadrao() throws Exception {
		jogo.client.gui.setScreen(null);
		Files.deleteIfExists(ARQUIVO_HUD);
		recarregar();
	}

	/** The config as the next start reads it from disk. */
	private static RingHudConfig recarregar() throws ReflectiveOperationException {
		// Clearing the private static instancia through reflection makes get() build the config
		// again instead of returning the cached object.
		Field instancia = RingHudConfig.class.getDeclaredField("instancia");
		instancia.setAccessible(true);
		instancia.set(null, null);
		return RingHudConfig.get();
	}

	private static void linha(List<Component> linhas, String chave, ChatFormatting cor, Object... args) {
		// Takes the first line whose key matches and checks only that one; if none matches, the
		// failure message includes the whole tooltip.
		MutableComponent linha = linhas.stream().map(MutableComponent.class::cast)
				.filter(l -> chave.equals(l.getKey())).findFirst().orElseThrow(() -> new AssertionError(chave + " in " + linhas));
		assertEquals(cor, linha.getStyle(), chave);
		assertArrayEquals(args, linha.getArgs(), chave);
	}

	private static List<Component> tooltip(ItemStack stack, ServerPlayer player) {
		return stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL);
	}

	private static Button botao(Screen tela, String inicio) {
		// Matches by label prefix, so a label that continues past the given start still matches;
		// the first match wins.
		return (Button) tela.children().stream()
				.filter(w -> w instanceof Button && w.getMessage().getString().startsWith(inicio)).findFirst().orElseThrow();
	}

	private static void clicar(Screen tela, Button botao) {
		// Clicks one pixel inside the button's top-left corner with mouse button 0.
		tela.mouseClicked(new MouseButtonEvent(botao.getX() + 1, botao.getY() + 1, 0), false);
	}

	@Test
	void tooltipsDeCustoPesoEUsos() {
		ServerPlayer player = jogo.join(false);
		player.getInventory().setItem(0, new ItemStack(item("iron_sword")));
		player.getInventory().setItem(5, new ItemStack(item("cobblestone"), 64));
		// 500 points give level 19, because level 19 needs 493 points and level 20 needs 550; that
		// is the 19 the cost and current-XP lines expect.
		XpUtils.aplicarXpPoints(player, 500);
		ItemStack preservacao = new ItemStack(ModItems.AMULET_OF_PRESERVATION);
		preservacao.setDamageValue(1);

		List<Component> linhas = tooltip(preservacao, player);
		linha(linhas, "tooltip.arcanes.custo_valor", ChatFormatting.YELLOW, 160, 19 - 15);
		linha(linhas, "tooltip.arcanes.xp_atual", ChatFormatting.GRAY, 500, 19);
		linha(linhas, "tooltip.arcanes.xp_suficiente", ChatFormatting.GREEN);
		linha(linhas, "tooltip.arcanes.custo_reparo_valor", ChatFormatting.RED, 600, 19);
		// A damaged amulet's tooltip shows the cost lines but no weight line, while the plain
		// sword below gets a weight line of 32.
		assertTrue(linhas.stream().noneMatch(l -> String.valueOf(((MutableComponent) l).getKey()).startsWith("tooltip.arcanes.peso")));

		// 100 points give level 7 (91 needed, 112 for level 8), which is enough to switch the line
		// to insufficient XP.
		XpUtils.aplicarXpPoints(player, 100);
		linha(tooltip(preservacao, player), "tooltip.arcanes.xp_insuficiente", ChatFormatting.RED);

		linha(tooltip(new ItemStack(item("iron_sword")), player), "tooltip.arcanes.peso", ChatFormatting.DARK_GRAY, 32);

		ItemStack experiencia = new ItemStack(ModItems.AMULET_OF_EXPERIENCE);
		experiencia.setDamageValue(4);
		// A 600-tick cooldown followed by 150 server ticks leaves 450 ticks, which the tooltip
		// reports as 23.
		player.getCooldowns().addCooldown(experiencia, 600);
		for (int i = 0; i < 150; i++) jogo.server.tickServer();
		linhas = tooltip(experiencia, player);
		// Damage 4 out of a maximum of 5 leaves 1 use of 5, the arguments checked here.
		linha(linhas, "tooltip.arcanes.usos_restantes", ChatFormatting.RED, 1, 5);
		linha(linhas, "tooltip.arcanes.em_cooldown", ChatFormatting.RED, 23);
	}

	@Test
	void hudDesenhaOAnelNaPosicaoENadaQuandoEscondido() {
		ServerPlayer player = jogo.join(false);
		// The amulet goes into ring slot 0, and the HUD must draw that exact stack.
		TrinketsApi.getAttachment(player).getSlotAccess("hand/ring", 0).set(new ItemStack(ModItems.AMULET_OF_EXPERIENCE));
		RingHudConfig config = RingHudConfig.get();
		config.posicao = Posicao.DIREITA_CIMA;
		config.escala = 1.5f;

		// At DIREITA_CIMA with scale 1.5, exactly one item is drawn, at (395, 8), with size 24,
		// which is 16 × 1.5.
		List<GuiGraphicsExtractor.DrawnItem> itens = jogo.client.extractFrame(0, 0).items;
		assertEquals(List.of(new GuiGraphicsExtractor.DrawnItem(TrinketsApi.getAttachment(player).getSlotAccess("hand/ring", 0).get(),
				395.0f, 8.0f, 24.0f)), itens);

		// Four conditions must each draw nothing: the config screen open, the HUD hidden, the HUD
		// disabled in config, and no client player. Each one is undone before the next is set, so
		// only one holds at a time.
		jogo.client.gui.setScreen(new RingHudConfigScreen(null));
		assertTrue(jogo.client.extractFrame(0, 0).items.isEmpty());
		jogo.client.gui.setScreen(null);
		jogo.client.gui.hud.setHidden(true);
		assertTrue(jogo.client.extractFrame(0, 0).items.isEmpty());
		jogo.client.gui.hud.setHidden(false);
		config.ativado = false;
		assertTrue(jogo.client.extractFrame(0, 0).items.isEmpty());
		config.ativado = true;
		jogo.client.player = null;
		assertTrue(jogo.client.extractFrame(0, 0).items.isEmpty());
	}

	@Test
	void teclaLigadaAbreAConfigDaHud() {
		KeyMapping tecla = KeyMapping.ALL.get("key.arcanes.open_hud_config");
		// The key is unbound by default; the test binds it, and the finally block restores UNKNOWN
		// so later tests find it unbound again.
		assertEquals(InputConstants.UNKNOWN, tecla.getKey());
		tecla.setKey(InputConstants.Type.KEYSYM.getOrCreate(72));
		try {
			jogo.client.keyPress(72);
			jogo.client.tick();
			assertInstanceOf(RingHudConfigScreen.class, jogo.client.gui.screen());
		} finally {
			tecla.setKey(InputConstants.UNKNOWN);
		}
	}

	@Test
	void telaDeConfigSalvaOQueOProximoInicioLe() throws Exception {
		jogo.client.gui.setScreen(new RingHudConfigScreen(null));
		Screen tela = jogo.client.gui.screen();
		// Two clicks on the position button move it from the default DIREITA_HOTBAR to
		// DIREITA_CIMA, and one click on the HUD toggle turns it off, as the reloaded values below
		// confirm.
		clicar(tela, botao(tela, "Posição"));
		clicar(tela, botao(tela, "Posição"));
		clicar(tela, botao(tela, "HUD do anel"));
		// The first edit box holds the scale as text; "2.5" is read back as 2.5f.
		tela.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).findFirst().orElseThrow().setValue("2.5");
		clicar(tela, botao(tela, "Salvar e Fechar"));
		// With null passed at construction, saving leaves no screen open.
		assertNull(jogo.client.gui.screen());

		RingHudConfig lida = recarregar();
		assertEquals(Posicao.DIREITA_CIMA, lida.posicao);
		assertFalse(lida.ativado);
		assertEquals(2.5f, lida.escala);

		// A truncated JSON file is written on purpose: reading it must not throw and must yield
		// the defaults DIREITA_HOTBAR, enabled and scale 1.0.
		Files.writeString(ARQUIVO_HUD, "{ \"posicao\": ");
		lida = recarregar();
		assertEquals(Posicao.DIREITA_HOTBAR, lida.posicao);
		assertTrue(lida.ativado);
		assertEquals(1.0f, lida.escala);
	}

	@Test
	void arrastarDefinePosicaoPersonalizadaEEscapeSalva() throws Exception {
		RingHudConfigScreen telaConfig = new RingHudConfigScreen(null);
		jogo.client.gui.setScreen(telaConfig);
		clicar(telaConfig, botao(telaConfig, "Mover Anel"));
		Screen arrastar = jogo.client.gui.screen();
		assertInstanceOf(RingHudDragScreen.class, arrastar);

		// Seeded from DIREITA_HOTBAR: (427 / 2 + 96, 240 - 22) = (309, 218).
		arrastar.mouseClicked(new MouseButtonEvent(312, 220, 0), false);
		// The press at (312, 220) lands 3 and 2 px inside the seeded corner (309, 218); a drag of
		// (−212, −170) moves the corner to (97, 48), the custom position saved below.
		arrastar.mouseDragged(new MouseButtonEvent(100, 50, 0), -212, -170);
		arrastar.mouseReleased(new MouseButtonEvent(100, 50, 0));
		// Escape on the drag screen returns to the same config screen instance, and the change is
		// on disk, since the reload reads PERSONALIZADA.
		jogo.client.keyPress(Minecraft.KEY_ESCAPE);
		assertSame(telaConfig, jogo.client.gui.screen());

		RingHudConfig lida = recarregar();
		assertEquals(Posicao.PERSONALIZADA, lida.posicao);
		assertEquals(97, lida.customX);
		assertEquals(48, lida.customY);
	}
}
