// Stand-in for Fabric API's PayloadTypeRegistry: payload codecs per direction; copies a payload through its codec.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class PayloadTypeRegistry<B> {
	private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> C2S = new PayloadTypeRegistry<>();
	private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> S2C = new PayloadTypeRegistry<>();
	private final Map<Identifier, StreamCodec<? super B, ?>> codecs = new HashMap<>();

	/**
	 * Only play channels here; Fabric also has configurationC2S and configurationS2C registries.
	 */
	public static PayloadTypeRegistry<RegistryFriendlyByteBuf> playC2S() {
		return C2S;
	}

	public static PayloadTypeRegistry<RegistryFriendlyByteBuf> playS2C() {
		return S2C;
	}

	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
		if (codecs.putIfAbsent(type.id(), codec) != null) {
			throw new IllegalArgumentException("Payload type registered twice: " + type.id());
		}
	}

	/** Encodes the payload with its registered codec and decodes the copy the other side gets. */
	@SuppressWarnings("unchecked")
	static <T extends CustomPacketPayload> T transmitir(PayloadTypeRegistry<RegistryFriendlyByteBuf> registry, T payload) {
		// Fabric has no such method; this stub runs every sent payload through its codec in
		// memory.
		StreamCodec<RegistryFriendlyByteBuf, T> codec = (StreamCodec<RegistryFriendlyByteBuf, T>) registry.codecs.get(payload.type().id());
		if (codec == null) throw new IllegalArgumentException("Payload type not registered: " + payload.type().id());
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		codec.encode(buffer, payload);
		return codec.decode(buffer);
	}
}
