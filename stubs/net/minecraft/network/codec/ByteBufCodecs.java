// Stand-in for Minecraft's ByteBufCodecs: codecs of strings, ints, booleans and maps.
package net.minecraft.network.codec;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
	public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = of(FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf);
	public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = of(FriendlyByteBuf::writeVarInt, FriendlyByteBuf::readVarInt);
	public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL = of(FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean);

	private ByteBufCodecs() {}

	private static <V> StreamCodec<FriendlyByteBuf, V> of(BiConsumer<FriendlyByteBuf, V> escrever, Function<FriendlyByteBuf, V> ler) {
		return new StreamCodec<>() {
			@Override
			public V decode(FriendlyByteBuf buffer) {
				return ler.apply(buffer);
			}

			@Override
			public void encode(FriendlyByteBuf buffer, V value) {
				escrever.accept(buffer, value);
			}
		};
	}

	public static <B extends FriendlyByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(IntFunction<? extends M> factory,
			StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
		return new StreamCodec<>() {
			@Override
			public M decode(B buffer) {
				int tamanho = buffer.readVarInt();
				// This stub passes the decoded size to the factory uncapped, whereas Minecraft
				// caps the initial map capacity at 65536.
				M mapa = factory.apply(tamanho);
				for (int i = 0; i < tamanho; i++) {
					mapa.put(keyCodec.decode(buffer), valueCodec.decode(buffer));
				}
				return mapa;
			}

			@Override
			public void encode(B buffer, M value) {
				buffer.writeVarInt(value.size());
				value.forEach((chave, valor) -> {
					keyCodec.encode(buffer, chave);
					valueCodec.encode(buffer, valor);
				});
			}
		};
	}
}
