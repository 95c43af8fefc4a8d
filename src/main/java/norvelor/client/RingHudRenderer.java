package norvelor.client;

import eu.pb4.trinkets.api.TrinketAttachment;
import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;

import norvelor.client.config.RingHudConfig;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Renderiza na tela o anel equipado no slot de trinket (hand/ring),
 * exibindo o icone do item na posicao configurada nas configuracoes de HUD.
 *
 * Esta classe implementa HudElement da Fabric Rendering API, que permite
 * registrar elementos customizados no HUD do Minecraft.
 * O addLast coloca o elemento no fim da ordem de camadas do HUD.
 */
public class RingHudRenderer implements HudElement {
	// ID string do slot reconhecido pelo Trinkets para aneis/amuletos.
	// Usado para buscar o slot exato do anel dentro do attachment de trinkets.
	private static final String TRINKET_RING_SLOT_ID = "hand/ring";

	// Tamanho base (em pixels) do icone do item antes da escala ser aplicada.
	private static final int TAMANHO_ICONE = 16;

	// Identificador unico do elemento HUD no registro do Fabric.
	// Formato: namespace:caminho
	private static final Identifier HUD_ID = Identifier.fromNamespaceAndPath("norvelor", "ring_hud");

	/**
	 * Registra este renderizador como o ultimo elemento do HUD.
	 * Chamado em KeepInventoryAmuletClient.onInitializeClient() durante a
	 * inicializacao do cliente.
	 */
	public static void registrar() {
		// Adiciona este elemento no FIM da ordem de camadas do HUD.
		HudElementRegistry.addLast(HUD_ID, new RingHudRenderer());
	}

	/**
	 * Metodo chamado pela Fabric Rendering API a cada frame para desenhar
	 * este elemento da HUD. Aqui toda a logica de renderizacao fica centralizada.
	 *
	 * @param graphics   Contexto grafico usado para desenhar icones,
	 *                   retangulos e texto. Similar ao GuiGraphics.
	 * @param deltaTracker  Rastreador de tempo entre frames (nao usado aqui).
	 */
	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		// Obtem a configuracao atual de HUD.
		RingHudConfig config = RingHudConfig.get();

		// Se a HUD estiver desativada pelo jogador nas configuracoes,
		// nao renderiza nada — sai imediatamente sem processar mais nada.
		if (!config.ativado) return;

		// Captura a instancia do cliente Minecraft para verificar estado
		// atual (tela aberta, dados do jogador, etc.).
		Minecraft client = Minecraft.getInstance();
		// The client player is null before joining a world or after leaving it.
		Player player = client.player;
		if (player == null) return; // sem jogador logado, nada a desenhar
		// Any open screen hides the icon, including chat and pause.
		if (client.gui.screen() != null) return; // esconde se houver tela aberta (inventario, chat, etc.)
		// Follows the F1 toggle, so the icon disappears together with the rest of the HUD.
		if (client.gui.hud.isHidden()) return; // F1 para toggle

		// Busca o ItemStack do anel equipado no slot de trinket.
		// Retorna null se o slot de anel nao existir.
		ItemStack anel = pegarAnelEquipado(player);
		// Any non-empty stack in the slot is drawn, not only the mod's rings. The position is
		// computed in unscaled GUI coordinates. The pose is then translated before scaling, so the
		// top-left corner stays put and the icon grows right and down. Example: at (100, 50) with
		// escala 2.0, the icon covers 100..132 by 50..82. Scaling first would also scale the
		// offset and move the icon to (200, 100). In calcularPosicao, edge offsets subtract tam =
		// round(16 × escala) to keep a larger icon 8 px from the border. Example: width 427 and
		// escala 1.5 give tam 24, so DIREITA_CIMA lands at x = 427 − 24 − 8 = 395. The hotbar
		// cases use a fixed y of height − 22, whatever the scale. The default branch sits among
		// the cases, but a switch matches named constants first, so default only takes constants
		// not listed. PERSONALIZADA uses customX and customY as they are, with no clamping to the
		// screen. The matrix push and pop must stay paired, or the scale carries over into HUD
		// elements drawn later.
		if (anel == null || anel.isEmpty()) return; // esconde HUD se nao houver anel


				// calcula a posicao sem variaçao da escala
				int[] pos = calcularPosicao(config, graphics.guiWidth(), graphics.guiHeight());

				// Escala o icone no eixo X e Y usando o fator configurado pelo jogador.
				// escala 1.0 = tamanho original (16x16); escala 2.0 = dobrado (32x32).

				// salva o estaco atual dos matrizes de renderização para desfazer a escala
				graphics.pose().pushMatrix();
				// coloca a origem de desenho exatamente na posição do icone do anel
				graphics.pose().translate(pos[0], pos[1]);
				//escala a partir da origem local (0,0) agora que estamos na posição correta
				graphics.pose().scale(config.escala, config.escala);
				// desenha o icone do item na posicao calculada
				graphics.item(anel, 0, 0);
				// desfaz o scale e o translate - restaura ao estado salvo
				// evita que a escala "vaze" para outros elementos do hud renderizados depois
				graphics.pose().popMatrix();
	}

	/**
	 * Calcula as coordenadas (X, Y) em pixels onde o icone deve ser desenhado
	 * na tela, de acordo com a posicao preferida configurada pelo jogador.
	 *
	 * @param config       Configuracao atual com a posicao escolhida pelo jogador.
	 * @param screenWidth  Largura total da tela em pixels.
	 * @param screenHeight Altura total da tela em pixels.
	 * @return             Array com dois valores: [x, y] em pixels.
	 */
	public static int[] calcularPosicao(RingHudConfig config, int screenWidth, int screenHeight) {
		// Tamanho escalado a partir do TAMANHO_ICONE base e do fator da config.
		int tam = Math.round(TAMANHO_ICONE * config.escala);

		// Avalia a posicao preferida e retorna as coordenadas correspondentes.
		// Para as posicoes "center", dividimos larguras/alturas por 2 e ajustamos
		// pelo tamanho do icone para centraliza-lo visualmente no ponto desejado.
		return switch (config.posicao) {
			// Esquerda da hotbar: fixo em x=screenWidth/2 - 96 - tam, y=height-22.
			// Coordenadas especificas do layout padrao do jogo.
			case ESQUERDA_HOTBAR -> new int[]{(screenWidth / 2) - 96 - tam, screenHeight - 22};

			// Padrao (direita da hotbar): fixo em x=screenWidth/2 + 96, y=height-22.
			default -> new int[]{(screenWidth / 2) + 96, screenHeight - 22};

			// Centro superior da tela: horizontalmente centralizado, 8px do topo.
			case CENTRO_TOPO -> new int[]{(screenWidth / 2) - (tam / 2), 8};

			// Canto superior direito: encostado na borda direita, 8px do topo.
			case DIREITA_CIMA -> new int[]{screenWidth - tam - 8, 8};

			// Canto inferior direito: encostado na borda direita, 8px acima do rodape.
			case DIREITA_BAIXO -> new int[]{screenWidth - tam - 8, screenHeight - tam - 8};

			// Meio da altura na borda direita: verticalmente centralizado.
			case DIREITA_CENTRO -> new int[]{screenWidth - tam - 8, (screenHeight / 2) - (tam / 2)};

			// Canto superior esquerdo: encostado em ambas as bordas esquerda e superior.
			case ESQUERDA_CIMA -> new int[]{8, 8};

			// Canto inferior esquerdo: encostado na borda esquerda, 8px acima do rodape.
			case ESQUERDA_BAIXO -> new int[]{8, screenHeight - tam - 8};

			// Meio da altura na borda esquerda: verticalmente centralizado.
			case ESQUERDA_CENTRO -> new int[]{8, (screenHeight / 2) - (tam / 2)};

			// Acima da hotbar: 42px acima do rodape, horizontalmente centralizado.
			case CIMA_DA_HOTBAR -> new int[]{(screenWidth / 2) - (tam / 2), screenHeight - 42};

			// Posicao personalizada definida pelo jogador:
			// usa as coordenadas X e Y salvas diretamente na config.
			case PERSONALIZADA -> new int[]{config.customX, config.customY};
		};
	}

	/**
	 * Busca o ItemStack equipado no slot de anel (hand/ring) dentro do sistema
	 * de Trinkets.
	 *
	 * @param player   Jogador cujos trinkets serao inspecionados.
	 * @return         O ItemStack do slot de anel, ou null se o slot nao existir.
	 */
	private static ItemStack pegarAnelEquipado(Player player) {
		// Recupera o attachment de trinkets do jogador — contem todos os slots do sistema.
		TrinketAttachment attachment = TrinketsApi.getAttachment(player);
		// Busca o slot de acesso ao anel (hand/ring, indice 0).
		// Retorna null se o slot nao existe.
		TrinketSlotAccess slot = attachment.getSlotAccess(TRINKET_RING_SLOT_ID, 0);
		// Only index 0 of "hand/ring" is read, so a ring in any other ring slot is never drawn.
		// The death handler instead searches every slot with findFirst, so the two may refer to
		// different stacks.
		if (slot == null) return null;
		// Le o ItemStack atual deste slot.
		return slot.get();
	}
}
