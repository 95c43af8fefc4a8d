package norvelor.network;

import norvelor.WeightOverrideManager;
import norvelor.network.WeightOverridePayloads.AdminAccessResultPayload;
import norvelor.network.WeightOverridePayloads.RequestAdminAccessPayload;
import norvelor.network.WeightOverridePayloads.SetItemWeightPayload;
import norvelor.network.WeightOverridePayloads.SyncOverridesPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

/**
 * Lado servidor da rede de override de peso: registra os pacotes, aplica as alteracoes dos
 * operadores e manda o sync completo a quem entra e a todos apos cada alteracao.
 */
public class WeightOverrideNetworkingServer {
	// Nivel de permissao de operador que libera a edicao dos pesos.
	private static final int NIVEL_OPERADOR = 2;

	/** Chamado primeiro no onInitialize, antes de o cliente registrar seus receptores. */
	public static void registrar() {
		PayloadTypeRegistry.playC2S().register(SetItemWeightPayload.TYPE, SetItemWeightPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(RequestAdminAccessPayload.TYPE, RequestAdminAccessPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(SyncOverridesPayload.TYPE, SyncOverridesPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(AdminAccessResultPayload.TYPE, AdminAccessResultPayload.CODEC);

		ServerPlayNetworking.registerGlobalReceiver(SetItemWeightPayload.TYPE, (payload, context) -> {
			if (!ehOperador(context.player())) return;
			if (payload.peso() == Integer.MIN_VALUE) {
				WeightOverrideManager.removeOverride(payload.itemId());
			} else {
				WeightOverrideManager.setOverride(payload.itemId(), payload.peso());
			}
			context.server().getPlayerList().getPlayers().forEach(WeightOverrideNetworkingServer::enviarSync);
		});

		ServerPlayNetworking.registerGlobalReceiver(RequestAdminAccessPayload.TYPE,
				(payload, context) -> responderAcessoAdmin(context.player()));

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> enviarSync(handler.getPlayer()));
	}

	/** Responde ao jogador se ele pode abrir a tela de pesos; serve ao pacote e ao comando. */
	public static void responderAcessoAdmin(ServerPlayer player) {
		ServerPlayNetworking.send(player, new AdminAccessResultPayload(ehOperador(player)));
	}

	private static boolean ehOperador(ServerPlayer player) {
		return player.hasPermissions(NIVEL_OPERADOR);
	}

	private static void enviarSync(ServerPlayer player) {
		ServerPlayNetworking.send(player, new SyncOverridesPayload(WeightOverrideManager.getTodosOverrides()));
	}
}
