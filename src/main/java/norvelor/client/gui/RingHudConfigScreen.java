/*
 * Edits the shared RingHudConfig instance in place. The position and visibility buttons change it
 * as soon as they are pressed, while the scale field is copied over only by salvarEscala. Only the
 * save button writes the config to disk. Closing through onClose without saving keeps the
 * in-memory changes but does not persist them.
 */
package norvelor.client.gui;

import norvelor.client.config.RingHudConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Tela de configuração da HUD do anel (posição/escala/ativar-desativar).
 */
public class RingHudConfigScreen extends Screen {

	private final Screen parent;
	private final RingHudConfig config;

	private EditBox campoEscala;

	public RingHudConfigScreen(Screen parent) {
		super(Component.literal("Arcane Amulets - HUD"));
		this.parent = parent;
		this.config = RingHudConfig.get();
	}

	@Override
	protected void init() {
		int centerX = width / 2;
		int y = height / 2 - 80;

		addRenderableWidget(Button.builder(textoPosicao(), b -> {
			// Cycles through the preset positions. PERSONALIZADA is never produced, and if it is
			// the current value the next press goes back to the first preset.
			config.posicao = config.posicao.proxima();
			b.setMessage(textoPosicao());
		}).bounds(centerX - 100, y, 200, 20).build());
		y += 26;

		addRenderableWidget(Button.builder(Component.literal("Mover Anel na Tela (arrastar)"), b -> {
			// The scale is copied into the config before leaving, because init runs again on
			// return and refills campoEscala from config.escala, which would discard any unsaved
			// text.
			salvarEscala();
			minecraft.gui.setScreen(new RingHudDragScreen(this));
		}).bounds(centerX - 100, y, 200, 20).build());
		y += 30;

		campoEscala = new EditBox(font, centerX - 100, y, 200, 20, Component.literal("Escala"));
		campoEscala.setValue(String.valueOf(config.escala));
		addRenderableWidget(campoEscala);
		y += 30;

		addRenderableWidget(Button.builder(textoAtivado(), b -> {
			config.ativado = !config.ativado;
			b.setMessage(textoAtivado());
		}).bounds(centerX - 100, y, 200, 20).build());
		y += 30;

		addRenderableWidget(Button.builder(Component.literal("Salvar e Fechar"), b -> {
			salvarEscala();
			config.salvar();
			onClose();
		}).bounds(centerX - 100, y, 200, 20).build());
	}

	private Component textoPosicao() {
		return Component.literal("Posição: " + config.posicao.nomeExibicao());
	}

	private Component textoAtivado() {
		return Component.literal("HUD do anel: " + (config.ativado ? "Ativado" : "Desativado"));
	}

	private void salvarEscala() {
		try {
			float escala = Float.parseFloat(campoEscala.getValue().trim());
			// Zero, negative or unparseable values keep the previous scale, in line with the check
			// RingHudConfig applies when loading.
			if (escala > 0.0f) {
				config.escala = escala;
			}
		} catch (NumberFormatException ignored) {
			// mantém a escala anterior se o valor for inválido
		}
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		graphics.centeredText(font, title, width / 2, 20, 0xFFFFFF);
	}

	@Override
	public void onClose() {
		minecraft.gui.setScreen(parent);
	}
}
