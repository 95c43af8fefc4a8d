/*
 * Lets a player browse every registered item, pick one and send a custom weight for it to the
 * server in a SetItemWeightPayload. The search box feeds GradeItens.atualizarFiltro, which
 * rebuilds the filtered list and returns to the first page. The arrow buttons and BarraPaginas
 * then move the grid's page index. Clicking a slot calls selecionar, which fills campoPeso from
 * the client override cache or from the computed default and refreshes which controls are enabled.
 * Saving and removing send packets without touching WeightOverrideClientCache, so the gold slot
 * marker and the tooltip show whatever that cache currently holds.
 */
package norvelor.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import norvelor.client.WeightOverrideClientCache;
import norvelor.network.WeightOverridePayloads;
import norvelor.rings.PreservationPower;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * Tela de override de peso por item. Mostra todos os itens
 * registrados no jogo numa grade paginada, com busca por nome/id. Clicar
 * num item seleciona ele e mostra o peso que o sistema atribuiria por padrão;
 * o campo de texto embaixo dá pra digitar um peso customizado e salvar,
 * ou remover o override pra voltar ao padrão.
 */
public class ItemWeightAdminScreen extends Screen {

	private final Screen telaAnterior;

	private EditBox campoBusca;
	private EditBox campoPeso;
	private GradeItens grade;
	private BarraPaginas barraPaginas;
	/**
	 * Null until a slot is clicked; while it is null, the weight field and both action buttons
	 * stay disabled.
	 */
	private @Nullable Item itemSelecionado;

	private Button botaoSalvar;
	private Button botaoRemover;
	private Button botaoPaginaAnterior;
	private Button botaoProximaPagina;

	/**
	 * Top of the fixed bottom panel. The page label (+26), the selected item's name (+38) and the
	 * weight field (+50) are all placed relative to it.
	 */
	private int yPaginacao;

	public ItemWeightAdminScreen(Screen telaAnterior) {
		super(Component.literal("Arcane Amulets"));
		this.telaAnterior = telaAnterior;
	}

	@Override
	protected void init() {
		// ---- busca no topo ----
		campoBusca = new EditBox(font, width / 2 - 150, 30, 300, 20, Component.literal("Buscar"));
		campoBusca.setHint(Component.literal("Buscar item por nome ou id..."));
		// The lambda reads the grade field only when the text changes, so it depends on the grid
		// being created a few lines below, before the player can type.
		campoBusca.setResponder(texto -> grade.atualizarFiltro(texto));
		addRenderableWidget(campoBusca);

		// ---- altura disponível pra grade: entre a busca e a área inferior fixa ----
		final int TOPO_GRADE = 58;
		int alturaPainelInferior = 108; // paginação + seleção/peso/botões
		int yPainelInferior = height - alturaPainelInferior;
		int espacoDisponivel = yPainelInferior - TOPO_GRADE - 8;
		// Rows are whatever fits between the grid top and the bottom panel, clamped to 4..16. For
		// example, a height of 400 gives 400 - 108 = 292, then 292 - 58 - 8 = 226, and 226 / 18 =
		// 12 rows.
		int linhasGrade = Math.max(4, Math.min(16, espacoDisponivel / GradeItens.TAMANHO_SLOT));

		// The grid is 9 × 18 = 162 px wide and is centred by subtracting half that width from the
		// screen centre.
		grade = new GradeItens(width / 2 - (GradeItens.COLUNAS * GradeItens.TAMANHO_SLOT) / 2, TOPO_GRADE, linhasGrade);
		addRenderableWidget(grade);

		// ---- paginação ----
		yPaginacao = yPainelInferior;
		botaoPaginaAnterior = Button.builder(Component.literal("<"), b -> grade.paginaAnterior())
				.bounds(grade.getX(), yPaginacao, 20, 20)
				.build();
		addRenderableWidget(botaoPaginaAnterior);

		// The right arrow sits flush with the grid's right edge, at grid x + 162 - 20.
		botaoProximaPagina = Button.builder(Component.literal(">"), b -> grade.proximaPagina())
				.bounds(grade.getX() + (GradeItens.COLUNAS * GradeItens.TAMANHO_SLOT) - 20, yPaginacao, 20, 20)
				.build();
		addRenderableWidget(botaoProximaPagina);

		// The page bar fills the gap between the two 20 px arrows with 4 px of space on each side,
		// so it is 162 - 48 = 114 px wide.
		barraPaginas = new BarraPaginas(grade.getX() + 24, yPaginacao + 2, (GradeItens.COLUNAS * GradeItens.TAMANHO_SLOT) - 48, 16);
		addRenderableWidget(barraPaginas);

		// ---- peso do item selecionado ----
		int centerX = width / 2;
		int yPeso = yPaginacao + 50;
		campoPeso = new EditBox(font, centerX - 60, yPeso, 120, 20, Component.literal("Peso"));
		campoPeso.setHint(Component.literal("Peso em pontos"));
		addRenderableWidget(campoPeso);

		int yBotoes = yPeso + 26;
		// The buttons are 100 + 140 + 70 px wide with two 8 px gaps, 326 px in total, so starting
		// 163 px left of centre centres the row.
		int xBotoes = centerX - 163;

		botaoSalvar = Button.builder(Component.literal("Salvar peso"), b -> salvarPeso())
				.bounds(xBotoes, yBotoes, 100, 20)
				.build();
		addRenderableWidget(botaoSalvar);
		xBotoes += 108;

		botaoRemover = Button.builder(Component.literal("Remover override"), b -> removerOverride())
				.bounds(xBotoes, yBotoes, 140, 20)
				.build();
		addRenderableWidget(botaoRemover);
		xBotoes += 148;

		addRenderableWidget(Button.builder(Component.literal("Fechar"), b -> onClose())
				.bounds(xBotoes, yBotoes, 70, 20).build());

		// Applies the current selection state to the freshly built widgets; with no selection,
		// this disables the field and buttons that would otherwise start enabled.
		atualizarPainelSelecao();
	}

	/** Seleciona um item da grade — preenche o campo com o override atual, ou o
	 *  peso padrão que {@link PreservationPower#calcularPesoItem} daria. */
	private void selecionar(Item item) {
		this.itemSelecionado = item;
		// Looks the item up by its registry id string. A cached override wins; otherwise the
		// default weight is computed from a one-item stack.
		Integer override = WeightOverrideClientCache.getOverride(idDe(item));
		int atual = (override != null) ? override : PreservationPower.calcularPesoItem(new ItemStack(item));
		campoPeso.setValue(String.valueOf(atual));
		atualizarPainelSelecao();
	}

	private void atualizarPainelSelecao() {
		boolean temSelecao = itemSelecionado != null;
		campoPeso.setEditable(temSelecao);
		botaoSalvar.active = temSelecao;
		// Remove is offered only when the cache already holds an override for the selected item.
		botaoRemover.active = temSelecao && WeightOverrideClientCache.getOverride(idDe(itemSelecionado)) != null;
	}

	private void salvarPeso() {
		if (itemSelecionado == null) return;
		try {
			// Text that is not a number, or that is out of int range, throws NumberFormatException
			// and nothing is sent. Surrounding spaces are allowed because of trim.
			int novoPeso = Integer.parseInt(campoPeso.getValue().trim());
			ClientPlayNetworking.send(new WeightOverridePayloads.SetItemWeightPayload(idDe(itemSelecionado), novoPeso));
			// The item now has an override, so it can be removed without selecting it again.
			botaoRemover.active = true;
		} catch (NumberFormatException ignored) {
			// valor inválido — não faz nada
		}
	}

	private void removerOverride() {
		if (itemSelecionado == null) return;
		// Sends the same payload type as saving, with Integer.MIN_VALUE in the weight slot instead
		// of a real weight. The button state is not changed here.
		ClientPlayNetworking.send(new WeightOverridePayloads.SetItemWeightPayload(idDe(itemSelecionado), Integer.MIN_VALUE));
	}

	private static String idDe(Item item) {
		// Registry key as a string, such as minecraft:stone. It is the key for both the client
		// cache lookups and the payloads.
		return BuiltInRegistries.ITEM.getKey(item).toString();
	}

	@Override
	public void onClose() {
		minecraft.gui.setScreen(telaAnterior);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// super draws the widgets first; the title and labels are then drawn over them.
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		int larguraTitulo = font.width(title);
		graphics.text(font, title, width / 2 - larguraTitulo / 2, 12, 0xFFFFFFFF, false);

		// label de paginação, entre os botões de seta
		graphics.centeredText(font, grade.textoPagina(), width / 2, yPaginacao + 26, 0xFFFFFFFF);

		// Shows the selected item's display name and id between the page label and the weight
		// field.
		if (itemSelecionado != null) {
			ItemStack exemplo = new ItemStack(itemSelecionado);
			String nome = exemplo.getHoverName().getString();
			graphics.centeredText(font, nome + " (" + idDe(itemSelecionado) + ")", width / 2, yPaginacao + 38, 0xFFA0A0A0);
		}
	}

	/** Grade paginada de todos os itens registrados. 9 colunas, altura
	 *  calculada pra caber na tela. Slots com override exibem um indicador
	 *  dourado no canto. */
	private class GradeItens extends AbstractWidget {
		static final int COLUNAS = 9;
		static final int TAMANHO_SLOT = 18;
		static final int LARGURA = COLUNAS * TAMANHO_SLOT;

		private final int linhas;
		/**
		 * Snapshot of the item registry taken once, when the grid is built. Every filter pass
		 * starts again from this full list.
		 */
		private final List<Item> todosOsItens = new ArrayList<>();
		private List<Item> itensFiltrados = new ArrayList<>();
		private int pagina = 0;

		GradeItens(int x, int y, int linhas) {
			super(x, y, LARGURA, linhas * TAMANHO_SLOT, Component.empty());
			this.linhas = linhas;
			for (Item item : BuiltInRegistries.ITEM) {
				todosOsItens.add(item);
			}
			atualizarFiltro("");
		}

		void atualizarFiltro(String texto) {
			// Lower-cased with Locale.ROOT and trimmed, so an all-space search matches everything.
			// An item matches when the text is a substring of either its id or its display name.
			String filtro = texto.toLowerCase(Locale.ROOT).trim();
			this.itensFiltrados = todosOsItens.stream()
					.filter(item -> {
						if (filtro.isEmpty()) return true;
						String id = idDe(item);
						String nome = new ItemStack(item).getHoverName().getString();
						return id.toLowerCase(Locale.ROOT).contains(filtro)
								|| nome.toLowerCase(Locale.ROOT).contains(filtro);
					})
					.collect(Collectors.toList());
			// Goes back to the first page, because the old page may not exist in the new, possibly
			// shorter, list.
			this.pagina = 0;
		}

		private int itensPorPagina() {
			return COLUNAS * linhas;
		}

		int totalPaginas() {
			// Ceiling division with a floor of 1, so an empty result still reports one page. For
			// example, 1000 items at 9 × 12 = 108 per page gives 10 pages. The floor also keeps
			// the modulo in the arrow handlers from dividing by zero.
			return Math.max(1, (int) Math.ceil((double) itensFiltrados.size() / itensPorPagina()));
		}

		int getPaginaAtual() {
			return pagina;
		}

		void irParaPagina(int p) {
			this.pagina = Mth.clamp(p, 0, totalPaginas() - 1);
		}

		void paginaAnterior() {
			int total = totalPaginas();
			// Wraps backwards. With 5 pages, page 0 goes to (0 - 1 + 5) % 5 = 4.
			this.pagina = (pagina - 1 + total) % total;
		}

		void proximaPagina() {
			int total = totalPaginas();
			// Wraps forwards, so the last page goes back to page 0.
			this.pagina = (pagina + 1) % total;
		}

		String textoPagina() {
			return (pagina + 1) + " / " + totalPaginas();
		}

		private @Nullable Item itemNoSlot(int indiceSlot) {
			// The slot index is local to the page. Indices past the end of the list, such as the
			// empty trailing slots of the last page, return null.
			int indiceGlobal = pagina * itensPorPagina() + indiceSlot;
			if (indiceGlobal < 0 || indiceGlobal >= itensFiltrados.size()) return null;
			return itensFiltrados.get(indiceGlobal);
		}

		private @Nullable Item itemSobMouse(double mouseX, double mouseY) {
			if (!isMouseOver(mouseX, mouseY)) return null;
			// The casts turn pixel offsets into slot coordinates. The range check below still
			// guards the edges after isMouseOver.
			int coluna = (int) ((mouseX - getX()) / TAMANHO_SLOT);
			int linha = (int) ((mouseY - getY()) / TAMANHO_SLOT);
			if (coluna < 0 || coluna >= COLUNAS || linha < 0 || linha >= linhas) return null;
			return itemNoSlot(linha * COLUNAS + coluna);
		}

		@Override
		protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
			graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0x88000000);

			for (int linha = 0; linha < linhas; linha++) {
				for (int coluna = 0; coluna < COLUNAS; coluna++) {
					Item item = itemNoSlot(linha * COLUNAS + coluna);
					if (item == null) continue;

					int slotX = getX() + coluna * TAMANHO_SLOT;
					int slotY = getY() + linha * TAMANHO_SLOT;
					boolean hover = mouseX >= slotX && mouseX < slotX + TAMANHO_SLOT
							&& mouseY >= slotY && mouseY < slotY + TAMANHO_SLOT;
					// Selection is compared by item identity. The selected colour takes priority
					// over the hover colour.
					boolean selecionado = item == itemSelecionado;

					if (hover || selecionado) {
						graphics.fill(slotX, slotY, slotX + TAMANHO_SLOT, slotY + TAMANHO_SLOT,
								selecionado ? 0xFF5A8CFF : 0x80FFFFFF);
					}

					ItemStack stack = new ItemStack(item);
					graphics.item(stack, slotX + 1, slotY + 1);

					// indicador dourado de override ativo
					if (WeightOverrideClientCache.getOverride(idDe(item)) != null) {
						graphics.fill(slotX + TAMANHO_SLOT - 5, slotY + TAMANHO_SLOT - 5,
								slotX + TAMANHO_SLOT - 1, slotY + TAMANHO_SLOT - 1, 0xFFFFD700);
					}
				}
			}

			// tooltip simples do item sob o mouse, mostrando o peso
			Item sobMouse = itemSobMouse(mouseX, mouseY);
			if (sobMouse != null) {
				ItemStack stack = new ItemStack(sobMouse);
				Integer override = WeightOverrideClientCache.getOverride(idDe(sobMouse));
				// Uses the same resolution as selecionar: the cached override first, otherwise the
				// computed default. The weight line turns gold when an override is in use.
				int peso = (override != null) ? override : PreservationPower.calcularPesoItem(stack);
				List<Component> linhasTooltip = new ArrayList<>();
				linhasTooltip.add(stack.getHoverName());
				linhasTooltip.add(Component.literal("Peso: " + peso + (override != null ? " (customizado)" : ""))
						.withStyle(override != null ? ChatFormatting.GOLD : ChatFormatting.GRAY));
				graphics.setComponentTooltipForNextFrame(font, linhasTooltip, mouseX, mouseY);
			}
		}

		@Override
		public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
			Item item = itemSobMouse(event.x(), event.y());
			// A click that lands on no filled slot is reported as unhandled.
			if (item != null) {
				selecionar(item);
				return true;
			}
			return false;
		}

		@Override
		protected void updateWidgetNarration(NarrationElementOutput output) {
			output.add(NarratedElementType.TITLE, Component.literal("Grade de itens"));
		}
	}

	/** Barra arrastável pra pular entre páginas da grade de itens. */
	private class BarraPaginas extends AbstractWidget {
		BarraPaginas(int x, int y, int width, int height) {
			super(x, y, width, height, Component.empty());
		}

		private void definirPaginaPelaPosicaoX(double mouseX) {
			int total = grade.totalPaginas();
			// Maps the mouse's horizontal fraction of the bar onto 0..total-1 and rounds the
			// result. For example, on a 114 px bar with 5 pages, a click 57 px in gives 0.5 × 4 =
			// 2, which is the third page.
			double proporcao = Mth.clamp((mouseX - getX()) / getWidth(), 0.0, 1.0);
			int novaPagina = (int) Math.round(proporcao * (total - 1));
			grade.irParaPagina(novaPagina);
		}

		@Override
		protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
			graphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0xFF202020);
			graphics.outline(getX(), getY(), getWidth(), getHeight(), 0xFF808080);

			int total = grade.totalPaginas();
			// The cursor width is the bar width divided by the page count, but at least 6 px. With
			// one page, the cursor fills the whole bar and proporcao is 0.
			int larguraCursor = Math.max(6, getWidth() / Math.max(1, total));
			double proporcao = total <= 1 ? 0 : (double) grade.getPaginaAtual() / (total - 1);
			// The cursor travels only the bar width minus its own width, so on the last page it
			// sits flush with the right edge.
			int xCursor = getX() + (int) (proporcao * (getWidth() - larguraCursor));
			graphics.fill(xCursor, getY() + 1, xCursor + larguraCursor, getY() + getHeight() - 1, 0xFF5A8CFF);
		}

		@Override
		public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
			// Both clicking and dragging jump straight to the page under the mouse and always
			// report the event as handled.
			definirPaginaPelaPosicaoX(event.x());
			return true;
		}

		@Override
		public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
			definirPaginaPelaPosicaoX(event.x());
			return true;
		}

		@Override
		protected void updateWidgetNarration(NarrationElementOutput output) {
			output.add(NarratedElementType.TITLE, Component.literal("Barra de páginas"));
		}
	}
}
