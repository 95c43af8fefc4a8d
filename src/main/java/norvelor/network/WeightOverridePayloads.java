/*
 * Defines the four custom packets of the weight-override feature, each a record with a Type id in
 * the arcanes namespace and a StreamCodec that writes its fields in declaration order. The client
 * sends a weight change or an access request, and the server answers with the full override map or
 * a permission flag. The codecs have to be registered before anything is sent, which the
 * server-side registrar does first.
 */
package norvelor.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Pacotes do override de peso. Cliente -> servidor: SetItemWeightPayload e
 * RequestAdminAccessPayload. Servidor -> cliente: SyncOverridesPayload e AdminAccessResultPayload.
 */
public final class WeightOverridePayloads {
	private WeightOverridePayloads() {}

	/** Define o peso de um item; Integer.MIN_VALUE remove o override. */
	public record SetItemWeightPayload(String itemId, int peso) implements CustomPacketPayload {
		public static final Type<SetItemWeightPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("arcanes", "set_item_weight"));
		/**
		 * The weight is sent as a VAR_INT, so the removal marker Integer.MIN_VALUE still
		 * round-trips; as a negative varint it takes the full five bytes.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, SetItemWeightPayload> CODEC = StreamCodec.composite(
				ByteBufCodecs.STRING_UTF8, SetItemWeightPayload::itemId,
				ByteBufCodecs.VAR_INT, SetItemWeightPayload::peso,
				SetItemWeightPayload::new);

		@Override
		public Type<SetItemWeightPayload> type() {
			return TYPE;
		}
	}

	/** Pede ao servidor para abrir a tela de pesos. */
	public record RequestAdminAccessPayload() implements CustomPacketPayload {
		public static final Type<RequestAdminAccessPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("arcanes", "request_admin_access"));
		/**
		 * The record has no fields, so the unit codec writes nothing and always decodes to the
		 * same instance.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, RequestAdminAccessPayload> CODEC = StreamCodec.unit(new RequestAdminAccessPayload());

		@Override
		public Type<RequestAdminAccessPayload> type() {
			return TYPE;
		}
	}

	/** Todos os overrides do servidor (id do item -> peso). */
	public record SyncOverridesPayload(Map<String, Integer> overrides) implements CustomPacketPayload {
		public static final Type<SyncOverridesPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("arcanes", "sync_overrides"));
		/**
		 * On decode the map is rebuilt into a new HashMap, so the receiving side gets a mutable
		 * map whose iteration order need not match the sender's.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, SyncOverridesPayload> CODEC = StreamCodec.composite(
				ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.VAR_INT), SyncOverridesPayload::overrides,
				SyncOverridesPayload::new);

		/**
		 * Returns the record's own map, not a copy, so a caller that changes it changes the
		 * payload.
		 */
		public Map<String, Integer> paraMapa() {
			return overrides;
		}

		@Override
		public Type<SyncOverridesPayload> type() {
			return TYPE;
		}
	}

	/** Resposta ao pedido de acesso: se o jogador e operador. */
	public record AdminAccessResultPayload(boolean permitido) implements CustomPacketPayload {
		public static final Type<AdminAccessResultPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("arcanes", "admin_access_result"));
		public static final StreamCodec<RegistryFriendlyByteBuf, AdminAccessResultPayload> CODEC = StreamCodec.composite(
				ByteBufCodecs.BOOL, AdminAccessResultPayload::permitido,
				AdminAccessResultPayload::new);

		@Override
		public Type<AdminAccessResultPayload> type() {
			return TYPE;
		}
	}
}
