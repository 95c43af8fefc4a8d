// Stand-in for Fabric API's ServerPlayNetworking: a loopback to the one client in this process.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	private static final Map<Identifier, PlayPayloadHandler<?>> RECEPTORES = new HashMap<>();

	private ServerPlayNetworking() {}

	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		RECEPTORES.put(type.id(), handler);
	}

	/** Encoded with the server-to-client codec; only the player of this process's client has a connection to reach. */
	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		CustomPacketPayload copia = PayloadTypeRegistry.transmitir(PayloadTypeRegistry.playS2C(), payload);
		Minecraft client = Minecraft.getInstance();
		if (client != null && client.player == player) {
			ClientPlayNetworking.receber(copia);
		}
	}

	/** What the client sent, decoded, reaches the receiver of its type. */
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void receber(ServerPlayer player, T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEPTORES.get(payload.type().id());
		if (handler != null) {
			handler.receive(PayloadTypeRegistry.transmitir(PayloadTypeRegistry.playC2S(), payload), new Context(player));
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(ServerPlayer player) {
		public MinecraftServer server() {
			return player.level().getServer();
		}
	}
}
