package norvelor.client;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache client-side dos overrides de peso manuais.
 *
 * Recebe dados do servidor via pacote de rede.
 * O lado client NUNCA le do arquivo JSON.
 *
 * Consultado pelo tooltip do item para mostrar o override personalizado, se existir.
 */
public class WeightOverrideClientCache {

    // mapa substituido sempre que o servidor envia um novo sync
	private static Map<String, Integer> overrides = Collections.emptyMap();

	private WeightOverrideClientCache() {}

	/**
	 * Substitui o cache dos overrides pelo recebido no novo pacote.
	 * @param novo  Mapa Id item -> peso recebido do servidor.
	 */
	public static void atualizar(Map<String, Integer> novo) {
		// Copies the incoming map, so later changes by the sender do not reach the cache. Swapping
		// the whole field replaces the map in one assignment. A null argument throws.
		overrides = new LinkedHashMap<>(novo);
	}

	/**
     * Consulta o override de peso para um item pelo ID dele.
     * Retorna null se nao ha override configurado para o item.
     */
	public static Integer getOverride(String itemId) {
		// Returns null when there is no entry, which the weight tooltip treats as not customized.
		return overrides.get(itemId);
	}

	/** Todos os overrides em cache, em modo imutavel. */
    public static Map<String, Integer> getTodos() {
		// Wraps the map held right now. After the next atualizar or limpar, an earlier view still
		// shows the old map.
		return Collections.unmodifiableMap(overrides);
	}

	/** Limpa o cache. */
	public static void limpar() {
		// After this, every lookup returns null until the next sync arrives.
		overrides = Collections.emptyMap();
	}
}
