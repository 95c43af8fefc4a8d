package norvelor.client;

import com.mojang.blaze3d.platform.InputConstants;

import norvelor.ModItems;
import norvelor.PesoOverrideProvider;
import norvelor.client.config.RingHudConfig;
import norvelor.client.gui.RingHudConfigScreen;
import norvelor.client.network.WeightOverrideNetworkingClient;
import norvelor.client.ring.RingRenderers;
import norvelor.rings.ExperiencePower;
import norvelor.rings.PreservationPower;
import norvelor.rings.ReparoPorXp;
import norvelor.rings.XpUtils;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;

public class KeepInventoryAmuletClient implements ClientModInitializer {
	/** Tecla configurável (Opções → Controles) que abre a tela de
	 *  configuração da HUD. Inicializada no onInitializeClient. */
	private static KeyMapping teclaAbrirConfigHud;

	/** Categoria própria no menu de Controles, compartilhada por quaisquer
	 *  keybinds deste mod. */
	private static final KeyMapping.Category CATEGORIA_KEYBINDS =
			KeyMapping.Category.register(
					Identifier.fromNamespaceAndPath("arcanes", "geral")
			);

	/**
	 * The order matters: the weight source is switched to the client cache before the sync
	 * receiver is registered, so tooltips never read the server manager on the client.
	 */
	@Override public void onInitializeClient() {
		// Força o carregamento da config HUD antes de qualquer renderização
		RingHudConfig.get();

		// Registra o elemento HUD na Fabric Rendering API
		RingHudRenderer.registrar();

		// Inicializa os renderers customizados por anel
		RingRenderers.registrar();

		// No cliente, os overrides de peso vem do cache recebido do servidor
		PesoOverrideProvider.setFonte(
				WeightOverrideClientCache::getOverride
		);

		// Registra recebedor do pacote de sync de override de peso (server -> client)
		WeightOverrideNetworkingClient.registrar();

		// Keybind que abre a tela de configuração da HUD.
		// InputConstants.UNKNOWN = sem tecla atribuída por padrão — o jogador define
		// o atalho em Opções → Controles (categoria registrada acima via
		// CATEGORIA_KEYBINDS).
		teclaAbrirConfigHud = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.arcanes.open_hud_config",
				InputConstants.Type.KEYSYM,
				InputConstants.UNKNOWN.getValue(),
				CATEGORIA_KEYBINDS
		));

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Drains every click queued since the last tick, so several quick presses cannot pile
			// up and open the screen later.
			while (teclaAbrirConfigHud.consumeClick()) {
				// The screen opens only when nothing else is shown. Presses made while another
				// screen is open are consumed and dropped.
				if (client.gui.screen() == null) {
					client.gui.setScreen(new RingHudConfigScreen(null));
				}
			}
		});

		// Tooltip nos aneis com a quantidade de niveis (e pontos) que serao
		// consumidos para proteger o inventario atual.
		ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
			if (!ModItems.ANEIS_COM_TOOLTIP_XP.contains(stack.getItem())) return;

			// The player is null outside a world, for example in main menu tooltips. No cost lines
			// are added then.
			Player player = Minecraft.getInstance().player;
			if (player == null) return;

			// The cost is recomputed from the whole client inventory every time the tooltip is
			// built.
			int custo = PreservationPower.calcularPesoInventario(player.getInventory());
			// Total points are the points for full levels plus the filled part of the bar.
			// Example: at level 5 with half a bar, 0.5 × 17 = 8.5 rounds to 9 points on top of the
			// level-5 total.
			int xpAtual = XpUtils.converterLevelParaPoints(player.experienceLevel)
					+ Math.round(player.experienceProgress * player.getXpNeededForNextLevel());
			int xpAtualLevel = player.experienceLevel;
			boolean suficiente = xpAtual >= custo;

			// Niveis consumidos: calculados a partir do XP TOTAL (points)
			// menos o custo, nao pelo tamanho da barra.
			int pontosRestantes = Math.max(0, xpAtual - custo);
			// Levels lost are the current level minus the level still held after paying. When the
			// cost is higher than the XP, the remainder is clamped to 0 points.
			int custoLevel = xpAtualLevel - XpUtils.converterPointsParaLevel(pontosRestantes);

			lines.add(Component.empty());
			lines.add(Component.translatable("tooltip.arcanes.custo_proteger")
					.withStyle(ChatFormatting.GRAY));
			lines.add(Component.translatable("tooltip.arcanes.custo_valor", custo, custoLevel)
					.withStyle(ChatFormatting.YELLOW));
			lines.add(Component.translatable("tooltip.arcanes.xp_atual", xpAtual, xpAtualLevel)
					.withStyle(ChatFormatting.GRAY));
			if (suficiente) {
				lines.add(Component.translatable("tooltip.arcanes.xp_suficiente")
						.withStyle(ChatFormatting.GREEN));
			} else {
				lines.add(Component.translatable("tooltip.arcanes.xp_insuficiente")
						.withStyle(ChatFormatting.RED));
			}

			// Custo de reparo: 600 XP por ponto de dano no item. Mostrado a parte
			// pra o jogador nao confundir os dois custos.
			// Escondido quando o item nao tem dano.
			if (stack.isDamaged()) {
				int durabilidadeFaltando = stack.getDamageValue();
				// Repair costs 600 points per point of damage. Example: 2 damage needs 1200
				// points.
				int custoReparoTotal = durabilidadeFaltando * ReparoPorXp.XP_POR_PONTO_DURABILIDADE;
				int pontosRestantesReparo = Math.max(0, xpAtual - custoReparoTotal);
				int custoReparoLevel = xpAtualLevel - XpUtils.converterPointsParaLevel(pontosRestantesReparo);
				// This check only picks the line's colour: AQUA when affordable, RED when not.
				boolean suficienteReparo = xpAtual >= custoReparoTotal;

				lines.add(Component.empty());
				lines.add(Component.translatable("tooltip.arcanes.custo_reparo")
						.withStyle(ChatFormatting.GRAY));
				lines.add(Component.translatable("tooltip.arcanes.custo_reparo_valor", custoReparoTotal, custoReparoLevel)
						.withStyle(suficienteReparo ? ChatFormatting.AQUA : ChatFormatting.RED));
			}
		});

		// Tooltip no custo de item em peso
		ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
		    // Os aneis de ANEIS_COM_TOOLTIP_XP ja mostram o custo em XP,
		    // entao nao recebem a linha de peso.
		    if (ModItems.ANEIS_COM_TOOLTIP_XP.contains(stack.getItem())) return;

		    int pesoUnitario = PreservationPower.calcularPesoItem(stack);
		    // The customized flag comes only from whether the synced cache has an entry for this
		    // item's registry id. It does not compare the override against the default weight.
		    boolean customizado = WeightOverrideClientCache.getOverride(
		            BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()
		    ) != null;

		    Component linha = customizado
		            ? Component.translatable("tooltip.arcanes.peso_customizado", pesoUnitario)
		            : Component.translatable("tooltip.arcanes.peso", pesoUnitario);

		    // copy() turns the Component into a MutableComponent so withStyle can be applied.
		    lines.add(linha.copy().withStyle(customizado ? ChatFormatting.GOLD : ChatFormatting.DARK_GRAY));
		});


		// Tooltip exclusivo do Amulet of Experience: informa o bônus de XP,
		// quantos usos ainda restam e o cooldown restante, se houver.
		ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
			if (!stack.is(ModItems.AMULET_OF_EXPERIENCE)) return;

			lines.add(Component.empty());
			lines.add(Component.translatable("tooltip.arcanes.multiplicador_xp")
					.withStyle(ChatFormatting.LIGHT_PURPLE));

			// Durabilidade representa quantos usos restam.
			int dano = stack.getDamageValue();
			int max = stack.getMaxDamage();
			// With no damage, this shows 5 of 5 uses. The line turns red at 1 use or fewer.
			int usosRestantes = max - dano;
			lines.add(Component.translatable("tooltip.arcanes.usos_restantes", usosRestantes, max)
					.withStyle(usosRestantes <= 1 ? ChatFormatting.RED : ChatFormatting.GRAY));

			Player player = Minecraft.getInstance().player;
			if (player != null && player.getCooldowns().isOnCooldown(stack)) {
				float percentRestante = player.getCooldowns().getCooldownPercent(stack, 0.0f);
				// The full cooldown is COOLDOWN_TICKS, 600 ticks or 30 seconds. Example: 0.25
				// remaining gives 150 ticks.
				int ticksRestantes = Math.round(percentRestante * ExperiencePower.COOLDOWN_TICKS);
				// Example: 41 ticks gives (41 + 19) / 20 = 3 seconds, while 40 ticks gives 2. A
				// partial second is never shown as 0.
				int segundosRestantes = (ticksRestantes + 19) / 20; // arredonda para cima
				lines.add(Component.empty());
				lines.add(Component.translatable("tooltip.arcanes.em_cooldown", segundosRestantes)
						.withStyle(ChatFormatting.RED));
			}
		});

	}
}
