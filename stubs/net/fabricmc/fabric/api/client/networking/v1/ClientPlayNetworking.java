// Stand-in for Fabric API's ClientPlayNetworking: the client end of the in-process loopback.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class ClientPlayNetworking {
	private static final Map<Identifier, PlayPayloadHandler<?>> RECEPTORES = new HashMap<>();

	private ClientPlayNetworking() {}

	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		// A second handler for the same id replaces the first here, where Fabric API keeps the
		// first and returns false.
		RECEPTORES.put(type.id(), handler);
	}

	/** Sent as the client's player; the server side encodes and decodes it with the client-to-server codec. */
	public static void send(CustomPacketPayload payload) {
		ServerPlayNetworking.receber((ServerPlayer) Minecraft.getInstance().player, payload);
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void receber(T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEPTORES.get(payload.type().id());
		if (handler != null) {
			handler.receive(payload, new Context(Minecraft.getInstance()));
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(Minecraft client) {}
}
