package norvelor;

/**
 * Ponto de acesso unificado para overrides de peso.
 *
 * A funcao de lookup pode ser trocada:
 *
 *   Lado servidor (padrao): delega para WeightOverrideManager em memoria/disco.
 *   Lado cliente:           delega para WeightOverrideClientCache recebido
 *                           via pacote de rede do servidor.
 *
 * Assim, quem consulta o peso nao precisa depender diretamente de classes
 * client-side.
 */
public class PesoOverrideProvider {
	// Funcao de lookup ativa. No servidor aponta para WeightOverrideManager.
	// No cliente (via KeepInventoryAmuletClient.onInitializeClient) e
	// redirecionada para WeightOverrideClientCache.
	private static java.util.function.Function<String, Integer> fonte = WeightOverrideManager::getOverride;

	// Construtor privado — so acessamos os metodos estaticos.
	private PesoOverrideProvider() {}

	/**
	 * Troca a fonte de lookup de overrides.
	 *
	 * Chamado por KeepInventoryAmuletClient no onInitializeClient para
	 * redirecionar de WeightOverrideManager (servidor) para
	 * WeightOverrideClientCache (cliente recebe dados via pacote).
	 *
	 * @param novaFonte Funcao que recebe o ID do item e retorna o peso customizado
	 *                  (ou null se nao ha override para o item).
	 */
	public static void setFonte(java.util.function.Function<String, Integer> novaFonte) {
		// This is a plain static field with no synchronization. Replacing it redirects every later
		// getOverride call in this process. The client swaps it once, during onInitializeClient.
		fonte = novaFonte;
	}

	/**
	 * Consulta o override de peso para um item pelo seu ID (ex: "minecraft:diamond").
	 *
	 * @param itemId ID do item no formato "namespace:path" (ex: "minecraft:diamond").
	 * @return O peso customizado, ou null se o item nao tem override configurado.
	 */
	public static Integer getOverride(String itemId) {
		// Null means no override. The default source is backed by a ConcurrentHashMap, so a null
		// itemId throws NullPointerException.
		return fonte.apply(itemId);
	}
}
