// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer written, then read, in order.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
	private byte[] dados = new byte[64];
	private int escrita;
	private int leitura;

	public void writeByte(int valor) {
		if (escrita == dados.length) dados = Arrays.copyOf(dados, dados.length * 2);
		dados[escrita++] = (byte) valor;
	}

	public byte readByte() {
		if (leitura >= escrita) throw new IndexOutOfBoundsException("No bytes left to read");
		return dados[leitura++];
	}

	public void writeVarInt(int valor) {
		while ((valor & ~0x7F) != 0) {
			writeByte((valor & 0x7F) | 0x80);
			valor >>>= 7;
		}
		writeByte(valor);
	}

	public int readVarInt() {
		int valor = 0;
		int deslocamento = 0;
		byte b;
		// Unlike Minecraft's, there is no five-byte limit, so overlong VarInts are not rejected.
		do {
			b = readByte();
			valor |= (b & 0x7F) << deslocamento;
			deslocamento += 7;
		} while ((b & 0x80) != 0);
		return valor;
	}

	public void writeBoolean(boolean valor) {
		writeByte(valor ? 1 : 0);
	}

	public boolean readBoolean() {
		return readByte() != 0;
	}

	public void writeUtf(String texto) {
		byte[] bytes = texto.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		for (byte b : bytes) writeByte(b);
	}

	public String readUtf() {
		// Unlike Minecraft's, no length limit is checked.
		byte[] bytes = new byte[readVarInt()];
		for (int i = 0; i < bytes.length; i++) bytes[i] = readByte();
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
