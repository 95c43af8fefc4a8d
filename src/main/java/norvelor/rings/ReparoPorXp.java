package norvelor.rings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * This turns XP points into durability at 600 points per durability point, carrying partial
 * progress per player.
 */
public class ReparoPorXp {

    public static final int XP_POR_PONTO_DURABILIDADE = 600;

    /**
     * The maps belong to each instance, so every power keeps its own baseline.
     */
    private final Map<UUID, Integer> lastKnownXp = new HashMap<>();
    private final Map<UUID, Integer> xpAcumuladoParaReparo = new HashMap<>();

    /**
     * Returns the previous value, or null the first time a player is seen.
     */
    public Integer atualizarEDetectarAnterior(UUID id, int xpAtual) {
        return lastKnownXp.put(id, xpAtual);
    }

    public void definirXpConhecido(UUID id, int xp) {
        lastKnownXp.put(id, xp);
    }

    public void esquecerAcumulo(UUID id) {
        xpAcumuladoParaReparo.remove(id);
    }

    public void esquecerTudo(UUID id) {
        lastKnownXp.remove(id);
        xpAcumuladoParaReparo.remove(id);
    }

    /**
     * Only whole durability points are repaired. While the item stays damaged, all XP is kept and
     * 0 is returned. Once it is fully repaired the excess is returned.
     */
    public int alimentar(ServerPlayer player, ItemStack item, int quantidade) {
        UUID id = player.getUUID();

        int acumulado = xpAcumuladoParaReparo.merge(id, quantidade, Integer::sum);

        int custoReparoRestante = item.getDamageValue() * XP_POR_PONTO_DURABILIDADE;
        // Example: damage 3 with 1000 accumulated repairs 1 point, keeps 400, and returns 0.
        // Damage 1 with 1000 repairs it and returns 400.
        int usar = Math.min(acumulado, custoReparoRestante);

        int durabilidadeRecuperada = usar / XP_POR_PONTO_DURABILIDADE;
        int xpRealUsado = durabilidadeRecuperada * XP_POR_PONTO_DURABILIDADE;

        if (durabilidadeRecuperada > 0) {
            item.setDamageValue(item.getDamageValue() - durabilidadeRecuperada);
        }

        int sobra = acumulado - xpRealUsado;

        if (!item.isDamaged()) {
            xpAcumuladoParaReparo.remove(id);
            return sobra;
        }

        xpAcumuladoParaReparo.put(id, sobra);
        return 0;
    }

    /**
     * Usa o XP ganho desde o ultimo tick para reparar o item em maos.
     * @return true se houve XP ganho e ele foi aplicado ao reparo; false caso contrario.
     */
    public boolean tickPadrao(ServerPlayer player, ItemStack itemNaMao) {
        UUID id = player.getUUID();

        if (itemNaMao.isEmpty() || !itemNaMao.isDamaged()) {
            esquecerAcumulo(id);
            // The baseline follows the XP here too, so XP earned meanwhile is not read as a gain
            // once the item is damaged again.
            definirXpConhecido(id, XpUtils.totalXpPoints(player));
            return false;
        }

        int xpAtual = XpUtils.totalXpPoints(player);
        Integer xpAnterior = atualizarEDetectarAnterior(id, xpAtual);

        // The first sighting only records a baseline and repairs nothing.
        if (xpAnterior == null) return false;

        int ganho = xpAtual - xpAnterior;
        if (ganho <= 0) return false;

        int sobra = alimentar(player, itemNaMao, ganho);
        // devolver apenas a sobra ao jogador; o que foi usado para repair ja foi consumido
        int xpFinal = xpAnterior + sobra;
        XpUtils.aplicarXpPoints(player, xpFinal);
        definirXpConhecido(id, xpFinal);
        return true;
    }
}
