package norvelor.client.network;

import norvelor.client.WeightOverrideClientCache;
import norvelor.client.gui.ItemWeightAdminScreen;
import norvelor.network.WeightOverridePayloads;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Registradores de lado do cliente para o canal de sincronização de sobrescrita de peso.
 */
public class WeightOverrideNetworkingClient {

    /**
     * Handlers hop to the client thread with execute before touching the cache or screens.
     */
    public static void registrar() {
        // Atualizações de sobrescrita enviadas pelo servidor.
        ClientPlayNetworking.registerGlobalReceiver(
                WeightOverridePayloads.SyncOverridesPayload.TYPE,
                (payload, context) -> context.client().execute(() ->
                        WeightOverrideClientCache.atualizar(payload.paraMapa())
                ));

        // Servidor respondeu ao nosso pedido de acesso admin — abre a tela (ou mostra uma mensagem de permissão negada).
        ClientPlayNetworking.registerGlobalReceiver(
                WeightOverridePayloads.AdminAccessResultPayload.TYPE,
                (payload, context) -> context.client().execute(() -> {
                    // The admin screen is opened only when the server grants access; this client
                    // makes no permission check of its own.
                    if (payload.permitido()) {
                        // The current screen is passed as the parent.
                        Minecraft.getInstance().gui.setScreen(
                                new ItemWeightAdminScreen(Minecraft.getInstance().gui.screen()));
                    } else if (Minecraft.getInstance().player != null) {
                        Minecraft.getInstance().player.sendSystemMessage(
                                Component.literal("§c[Arcane Amulets] Você não tem permissão pra editar os pesos dos itens."));
                    }
                })
        );

        // Limpa o cache quando o jogador se desconecta para que não vaze entre servidores.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                WeightOverrideClientCache.limpar()
        );
    }

    /**
     * Solicita ao servidor a verificação de permissão para editar os pesos dos itens — a resposta
     * chega mais tarde em {@code AdminAccessResultPayload} e a tela realmente é aberta lá.
     */
    public static void solicitarAcessoAdmin() {
        // No screen opens here; the admin screen opens only when the server's reply arrives.
        ClientPlayNetworking.send(new WeightOverridePayloads.RequestAdminAccessPayload());
    }
}
