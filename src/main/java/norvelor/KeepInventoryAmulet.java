package norvelor;

import eu.pb4.trinkets.api.TrinketAttachment;
import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;

import java.util.Optional;

import norvelor.command.ArcanesAdminCommand;
import norvelor.network.WeightOverrideNetworkingServer;
import norvelor.rings.ExperiencePower;
import norvelor.rings.PreservationPower;
import norvelor.rings.RingPower;
import norvelor.rings.RingPowers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Server-side entry point. It registers the networking, command, items and tab, then hooks death,
 * respawn copy, server tick and damage.
 */
public class KeepInventoryAmulet implements ModInitializer {
	// ID string do slot reconhecido pelo Trinkets para anéis/amuletos.
	private static final String TRINKET_RING_SLOT_ID = "hand/ring";

	/**
	 * Items are registered before the tab, so the tab's icon and entries refer to items that are
	 * already in the registry.
	 */
	@Override
	public void onInitialize() {
		// Registra o receptor de pacotes do servidor para a rede de override de peso.
		WeightOverrideNetworkingServer.registrar();
		// Registra o comando de administracao do mod.
		ArcanesAdminCommand.registrar();
		// Registra os três itens do mod.
		ModItems.registrar();
		// Registra a aba criativa customizada com os aneis.
		KeepInvAmuletItemGroups.registerTabs();

		// ---------------------------------------------------------------
		// Evento de morte do jogador.
		//
		// Registramos ALLOW_DEATH para fazer duas coisas:
		// 1. Verificar se o jogador tem um Totem de Imortalidade na mao
		//    (desta forma ele NAO sera salvo pelo amuleto quando houver totem).
		// 2. Identificar se o jogador tem um dos aneis equipados no slot
		//    de trinkets e delegar o comportamento de morte ao RingPower correspondente.
		//
		// O evento sempre retorna 'true', deixando a morte seguir o fluxo padrao.
		// ---------------------------------------------------------------
		ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
			// So nos interessa o evento de morte de jogadores.
			if (entity instanceof ServerPlayer player) {
				// Verifica se o jogador possui um Totem de Imortalidade em qualquer mao.
				// Se tiver, o totem tem prioridade e nenhum anel deve intervir.
				ItemStack mainHandCheck = player.getMainHandItem();
				ItemStack offHandCheck = player.getOffhandItem();
				// Only the two hand slots are checked. A totem anywhere else in the inventory does
				// not stop the ring from acting.
				boolean temTotem = mainHandCheck.is(Items.TOTEM_OF_UNDYING) || offHandCheck.is(Items.TOTEM_OF_UNDYING);

				// Se o jogador tem um totem, simplesmente retorna true para a morte
				// prosseguir — o totem de imortalidade sera consumido normalmente.
				if (temTotem) {
					// Returning here skips the trinket lookup entirely, so no ring's onDeath runs
					// while a totem is held.
					return true;
				}

				// Obtemos o attachment de trinkets do jogador para acessar os slots.
				TrinketAttachment attachment = TrinketsApi.getAttachment(player);

				// Procura o primeiro slot de trinket que contenha um dos aneis suportados.
				Optional<TrinketSlotAccess> slotOpt = attachment.findFirst(stack ->
						RingPowers.de(stack.getItem()) != null
				);

				// Se encontrou um slot com um anel equipado...
				slotOpt.ifPresent(slot -> {
					// findFirst stops at the first slot holding a supported ring. With more than
					// one ring equipped, only that ring's power handles the death.
					ItemStack anel = slot.get();
					// Recupera o RingPower correspondente ao item do anel.
					RingPower poder = RingPowers.de(anel.getItem());
					// This repeats the lookup used in the findFirst predicate. The guard keeps
					// onDeath from ever receiving a null power.
					if (poder != null) {
						// Chama o handler de morte do poder especifico.
						poder.onDeath(player, slot, anel);
					}
				});
			}
			// Retorna true para nao interferir no fluxo padrao de morte.
			return true;
		});

		// ---------------------------------------------------------------
		// Evento de clonagem do jogador (respawn).
		//
		// COPY_FROM dispara quando o servidor cria a nova instancia do jogador
		// a partir da antiga. Chamamos aoRespawnar uma unica vez, na criacao
		// da instancia nova.
		// ---------------------------------------------------------------
		ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
			// Delega a responsabilidade de restaurar o inventario ao PreservationPower.
			new PreservationPower().aoRespawnar(oldPlayer, newPlayer);
		});

		// ---------------------------------------------------------------
		// Tick do servidor.
		//
		// A cada tick do servidor, percorremos todos os jogadores
		// conectados e chamamos onTick em cada RingPower registrado.
		// ---------------------------------------------------------------
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Percorre cada jogador conectado no servidor.
			server.getPlayerList().getPlayers().forEach(player -> {
				// Para cada poder registrado...
				for (RingPower poder : RingPowers.todos()) {
					// Chama o tick com ItemStack.EMPTY como argumento.
					poder.onTick(player, ItemStack.EMPTY);
				}
			});
		});

		// ---------------------------------------------------------------
		// Evento de dano (ALLOW_DAMAGE).
		//
		// Trata a interacao entre o anel Experience e o dano por fome
		// (DamageTypes.STARVE): com o anel equipado, o jogador nao perde
		// vida por fome.
		//
		// Retornar 'true' permite que o dano de outras fontes siga normalmente;
		// retornar 'false' cancela dano de fome quando o anel Experience esta
		// equipado.
		// ---------------------------------------------------------------
		ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, damageSource, amount) -> {
			// Non-player entities always fall through to the final true and take damage normally.
			if (entity instanceof ServerPlayer player) {
				// Both conditions are required: starvation damage to a player wearing the
				// Experience ring. Any other damage type, or no ring, is allowed.
				if (damageSource.is(DamageTypes.STARVE)
						&& ExperiencePower.estaComAnelEquipado(player)) {
					// False cancels only this one hit. Later starvation ticks are checked again on
					// each event.
					return false;
				}
			}
			// True lets the damage apply normally.
			return true;
		});
	}
}
