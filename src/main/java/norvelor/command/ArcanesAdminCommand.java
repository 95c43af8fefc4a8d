package norvelor.command;

import com.mojang.brigadier.Command;

import norvelor.network.WeightOverrideNetworkingServer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;

/**
 * Comando /arcanes admin: aberto a todos, responde como o pedido de acesso pela rede, abrindo a
 * tela de pesos para operadores e negando aos demais.
 */
public class ArcanesAdminCommand {
	public static void registrar() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(Commands.literal("arcanes")
						.then(Commands.literal("admin").executes(context -> {
							WeightOverrideNetworkingServer.responderAcessoAdmin(context.getSource().getPlayerOrException());
							return Command.SINGLE_SUCCESS;
						}))));
	}
}
