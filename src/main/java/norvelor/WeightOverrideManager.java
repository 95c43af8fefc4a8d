package norvelor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Gerencia em memoria (lado servidor) os overrides manuais de peso por item.
 *
 * BACKEND: JSON em config/norvelor-weight-overrides.json (via GSON).
 *
 * Overrides sao configuracoes do SERVIDOR e ficam separados do save do
 * mundo, no diretorio devolvido por FabricLoader.getConfigDir().
 *
 * No servidor, PesoOverrideProvider delega pra ca (getOverride); no cliente,
 * ele delega pro cache em memoria recebido por pacote de rede.
 */
public class WeightOverrideManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private static final Path CAMINHO = FabricLoader.getInstance()
			.getConfigDir()
			.resolve("norvelor-weight-overrides.json");

	private static final Type MAP_TYPE =
			new TypeToken<LinkedHashMap<String, Integer>>() {}.getType();

	/**
	 * ConcurrentHashMap rejects null keys and values, so every stored override is a non-null
	 * Integer.
	 */
	private static final Map<String, Integer> overrides = new ConcurrentHashMap<>();
	private static boolean carregado = false;

	private WeightOverrideManager() {}

	/**
	 * Carrega o JSON do disco uma unica vez, na primeira consulta (lazy).
	 * Preserva os overrides salvos em execucoes anteriores do servidor.
	 */
	public static synchronized void carregarSeNecessario() {
		if (carregado) return;
		// The flag is set before reading. A missing or unreadable file is not retried later, and
		// the map starts empty.
		carregado = true;

		// With no file, the map stays empty. The first setOverride or removeOverride creates the
		// file.
		if (!Files.exists(CAMINHO)) return;

		try (Reader reader = Files.newBufferedReader(CAMINHO, StandardCharsets.UTF_8)) {
			Map<String, Integer> lido = GSON.fromJson(reader, MAP_TYPE);
			// Gson returns null for an empty file. In that case the map is left as it is.
			if (lido != null) {
				// The map is cleared only after a successful parse, so a read error leaves it as
				// it was.
				overrides.clear();
				overrides.putAll(lido);
			}
		} catch (IOException | JsonParseException e) {
			// A read error or a malformed file (broken JSON, a non-numeric weight) is reported. The
			// server keeps running without the saved overrides.
			System.err.println("[norvelor] Falha ao carregar overrides de peso: " + e.getMessage());
		}
	}

	/** Persiste o mapa atual em disco. Chamado a cada set/remove. */
	private static synchronized void salvar() {
		try {
			// Creates the config directory on first save, so a fresh install can write the file.
			Files.createDirectories(CAMINHO.getParent());
			try (Writer writer = Files.newBufferedWriter(CAMINHO, StandardCharsets.UTF_8)) {
				// The file is written from a snapshot of the map. Its key order follows
				// ConcurrentHashMap iteration, not insertion order.
				GSON.toJson(new LinkedHashMap<>(overrides), MAP_TYPE, writer);
			}
		} catch (IOException e) {
			System.err.println("[norvelor] Falha ao salvar overrides de peso: " + e.getMessage());
		}
	}

	/** Consulta o override de peso para um item (ex: "minecraft:diamond"). */
	public static Integer getOverride(String itemId) {
		// Every public entry point loads lazily, so no explicit init call is needed.
		carregarSeNecessario();
		return overrides.get(itemId);
	}

	/** Define (ou substitui) o peso customizado de um item e persiste em disco. */
	public static void setOverride(String itemId, int peso) {
		carregarSeNecessario();
		overrides.put(itemId, peso);
		salvar();
	}

	/** Remove o override de peso de um item e persiste em disco. */
	public static void removeOverride(String itemId) {
		carregarSeNecessario();
		overrides.remove(itemId);
		salvar();
	}

	/** Devolve uma copia imutavel de todos os overrides configurados. */
	public static Map<String, Integer> getTodosOverrides() {
		carregarSeNecessario();
		// This is a snapshot. Later set or remove calls are not reflected in the returned map.
		return Collections.unmodifiableMap(new LinkedHashMap<>(overrides));
	}
}
