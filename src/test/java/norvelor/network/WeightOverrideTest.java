/*
 * Tests the weight-override feature end to end on a started client and server. An operator opens
 * the admin screen through the arcanes admin command or the network request and edits a weight
 * there. The change must then reach the override file, the client cache, item tooltips and the
 * drawn frame. It also checks that joining fills the client cache and disconnecting clears it,
 * that a bad file does not stop a fresh game process, and that the screen's filter and paging
 * work.
 */
package norvelor.network;

import static norvelor.ItensDeTeste.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import norvelor.ModItems;
import norvelor.WeightOverrideManager;
import norvelor.client.WeightOverrideClientCache;
import norvelor.client.gui.ItemWeightAdminScreen;
import norvelor.client.network.WeightOverrideNetworkingClient;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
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
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WeightOverrideTest {
	private static final Path ARQUIVO = FabricLoader.getInstance().getConfigDir().resolve("norvelor-weight-overrides.json");
	private final Main jogo = Main.start();

	/**
	 * Runs the command as a newly joined operator and returns the screen open afterwards. The
	 * command itself only sends the access-result packet, so the screen comes from how the client
	 * handles that reply.
	 */
	private Screen abrirComoOperador() throws Exception {
		ServerPlayer op = jogo.join(true);
		jogo.server.getCommands().getDispatcher().execute("arcanes admin", op.createCommandSourceStack());
		return jogo.client.gui.screen();
	}

	private static Button botao(Screen tela, String texto) {
		return (Button) tela.children().stream()
				.filter(w -> w instanceof Button && w.getMessage().getString().equals(texto)).findFirst().orElseThrow();
	}

	private static List<EditBox> campos(Screen tela) {
		return tela.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
	}

	/**
	 * Clicks dx pixels right of the widget's left edge and 5 px below its top, so a caller can aim
	 * at a point along a wide widget.
	 */
	private static void clicar(Screen tela, AbstractWidget widget, int dx) {
		tela.mouseClicked(new MouseButtonEvent(widget.getX() + dx, widget.getY() + 5, 0), false);
	}

	/**
	 * Reads the page indicator from the drawn texts, taking the first text shaped like "n / m".
	 */
	private String pagina() {
		return jogo.client.extractFrame(0, 0).texts.stream().map(GuiGraphicsExtractor.DrawnText::text)
				.filter(t -> t.matches("\\d+ / \\d+")).findFirst().orElseThrow();
	}

	private static MutableComponent linhaDePeso(Item item) {
		// The tooltip is built with no player, so the weight shown depends only on client state;
		// the plain and the customized weight keys both start with tooltip.arcanes.peso.
		List<Component> linhas = new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
		return linhas.stream().map(MutableComponent.class::cast)
				.filter(l -> l.getKey() != null && l.getKey().startsWith("tooltip.arcanes.peso")).findFirst().orElseThrow();
	}

	@Test
	void soOperadorAbreATelaPeloComandoOuPeloPedido() throws Exception {
		assertInstanceOf(ItemWeightAdminScreen.class, abrirComoOperador());
		jogo.client.gui.setScreen(null);
		WeightOverrideNetworkingClient.solicitarAcessoAdmin();
		assertInstanceOf(ItemWeightAdminScreen.class, jogo.client.gui.screen());
		jogo.client.gui.setScreen(null);

		ServerPlayer comum = jogo.join(false);
		// A non-operator gets permitido false, so no screen opens, and the last chat line must
		// carry the denial text.
		jogo.server.getCommands().getDispatcher().execute("arcanes admin", comum.createCommandSourceStack());
		assertNull(jogo.client.gui.screen());
		assertTrue(comum.chat.get(comum.chat.size() - 1).getString().contains("não tem permissão"));
	}

	@Test
	void salvarERemoverPesoPelaTelaChegaAoArquivoEAosClientes() throws Exception {
		String id = "arcanes:amulet_of_experience";
		Screen tela = abrirComoOperador();
		// After filtering by the item path, a click 5 px into grid child 1 selects the experience
		// amulet and fills the weight field with its current weight, 2.
		campos(tela).get(0).setValue("amulet_of_experience");
		AbstractWidget grade = tela.children().get(1);
		clicar(tela, grade, 5);
		EditBox campoPeso = campos(tela).get(1);
		assertEquals("2", campoPeso.getValue());

		campoPeso.setValue("77");
		// Saving goes through SetItemWeightPayload; the server stores the override and syncs every
		// player. The file, the client cache, the tooltip key and style, and the frame fill must
		// all change together.
		clicar(tela, botao(tela, "Salvar peso"), 5);
		assertTrue(Files.readString(ARQUIVO).contains("\"" + id + "\": 77"));
		assertEquals(77, WeightOverrideClientCache.getOverride(id));
		MutableComponent linha = linhaDePeso(ModItems.AMULET_OF_EXPERIENCE);
		assertEquals("tooltip.arcanes.peso_customizado", linha.getKey());
		assertEquals(77, linha.getArgs()[0]);
		assertEquals(ChatFormatting.GOLD, linha.getStyle());
		assertTrue(jogo.client.extractFrame(0, 0).fills.stream().anyMatch(f -> f.color() == 0xFFFFD700));

		// The grid is clicked again to reselect the item before removing; on the server, only a
		// weight of Integer.MIN_VALUE removes an override.
		clicar(tela, grade, 5);
		clicar(tela, botao(tela, "Remover override"), 5);
		assertFalse(Files.readString(ARQUIVO).contains(id));
		assertNull(WeightOverrideClientCache.getOverride(id));
		linha = linhaDePeso(ModItems.AMULET_OF_EXPERIENCE);
		assertEquals("tooltip.arcanes.peso", linha.getKey());
		// After removal the tooltip falls back to the plain peso key with weight 2, the same value
		// the field showed before the edit.
		assertEquals(2, linha.getArgs()[0]);
		assertFalse(jogo.client.extractFrame(0, 0).fills.stream().anyMatch(f -> f.color() == 0xFFFFD700));
	}

	@Test
	void quemEntraRecebeOsOverridesEODisconnectLimpaOCache() {
		// The override is set directly on the server manager, not sent as a packet, so only the
		// sync sent on join can bring it to the client.
		WeightOverrideManager.setOverride("minecraft:paper", 9);
		try {
			jogo.join(false);
			assertEquals(9, WeightOverrideClientCache.getOverride("minecraft:paper"));
			jogo.client.disconnect();
			assertNull(WeightOverrideClientCache.getOverride("minecraft:paper"));
			// The client reads the weight from its cache, not from the server's file.
			assertEquals(2, linhaDePeso(Items.PAPER).getArgs()[0]);
		} finally {
			// Removed in finally so later tests do not see paper with weight 9.
			WeightOverrideManager.removeOverride("minecraft:paper");
		}
	}

	@Test
	void arquivoEditadoAMaoComErroNaoImpedeOInicio(@TempDir Path pasta) throws Exception {
		// A separate JVM runs Main with arcanes.gameDir pointed at a temp folder whose override
		// file gives paper a string instead of a number. The process must exit with 0 and report
		// one player on the server.
		Files.createDirectories(pasta.resolve("config"));
		Files.writeString(pasta.resolve("config/norvelor-weight-overrides.json"), "{\"minecraft:paper\": \"muito\"}");
		Process processo = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Darcanes.gameDir=" + pasta, "-cp", System.getProperty("java.class.path"), Main.class.getName())
				.redirectErrorStream(true).start();
		String saida = new String(processo.getInputStream().readAllBytes());
		// The process output is passed as the failure message, so a failed start shows its log.
		assertEquals(0, processo.waitFor(), saida);
		assertTrue(saida.contains("server: 1 player(s)"), saida);
	}

	@Test
	void filtroEPaginasDaTela() throws Exception {
		// Forty extra items push the list past one page, which the next assertion checks, so the
		// last page differs from page 1.
		for (int i = 0; i < 40; i++) item("pedra_" + i);
		Screen tela = abrirComoOperador();
		String ultima = pagina().split(" / ")[1];
		assertTrue(Integer.parseInt(ultima) >= 2);

		// Paging wraps around: "<" on page 1 goes to the last page, and ">" on the last page goes
		// back to 1.
		clicar(tela, botao(tela, "<"), 5);
		assertEquals(ultima + " / " + ultima, pagina());
		clicar(tela, botao(tela, ">"), 5);
		assertEquals("1 / " + ultima, pagina());
		// Clicking one pixel inside the right end of child 4 jumps to the last page.
		AbstractWidget barra = tela.children().get(4);
		clicar(tela, barra, barra.getWidth() - 1);
		assertEquals(ultima + " / " + ultima, pagina());

		// "Amulet of" yields the three amulets on a single page, and uppercase "PRESERVATION"
		// still matches the preservation amulet, so the filter ignores case.
		campos(tela).get(0).setValue("Amulet of");
		assertEquals("1 / 1", pagina());
		assertEquals(3, jogo.client.extractFrame(0, 0).items.size());
		campos(tela).get(0).setValue("PRESERVATION");
		List<GuiGraphicsExtractor.DrawnItem> itens = jogo.client.extractFrame(0, 0).items;
		assertEquals(1, itens.size());
		assertTrue(itens.get(0).stack().is(ModItems.AMULET_OF_PRESERVATION));
	}
}
