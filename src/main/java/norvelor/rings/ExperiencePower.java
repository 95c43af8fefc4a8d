/*
 * Multiplies XP gains by 2.5 while the amulet sits in a trinket slot and is not on cooldown. Each
 * multiplied gain costs hunger exhaustion, or health once the food level is zero. Reaching the
 * health floor damages the amulet and starts a cooldown. Separately, onTick repairs a damaged
 * amulet held in either hand. It feeds the repair with XP gained since the last tick, or, while
 * the player crouches without gaining, with up to 20 points drained per tick. One ReparoPorXp
 * instance keeps each player's last known XP and partial repair accumulator between ticks.
 */
package norvelor.rings;

import eu.pb4.trinkets.api.TrinketAttachment;
import eu.pb4.trinkets.api.TrinketSlotAccess;
import eu.pb4.trinkets.api.TrinketsApi;

import java.util.Optional;
import java.util.UUID;

import norvelor.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ExperiencePower implements RingPower {

    private static final double MULTIPLICADOR_XP = 2.5;
    private static final float EXAUSTAO_POR_EVENTO_XP = 4.0f;
    private static final float DANO_POR_EVENTO_DRENADO = 1.0f;
    private static final float VIDA_LIMITE_QUASE_MORTO = 1.0f;
    /**
     * 20 * 30 = 600 ticks, which is 30 seconds at the standard 20 ticks per second.
     */
    public static final int COOLDOWN_TICKS = 20 * 30;
    private static final int XP_DRENO_AGACHADO_POR_TICK = 20;

    private final ReparoPorXp reparo = new ReparoPorXp();

    public static int aplicarMultiplicador(ServerPlayer player, int quantidadeOriginal) {
        // Zero or negative amounts pass through unchanged, so they never cost hunger or health and
        // never grant the advancement.
        if (quantidadeOriginal <= 0) return quantidadeOriginal;

        ItemStack anel = buscarAnelEquipadoTrinket(player);
        if (anel.isEmpty()) return quantidadeOriginal;

        if (player.getCooldowns().isOnCooldown(anel)) {
            return quantidadeOriginal;
        }

        // Example: 7 points * 2.5 = 17.5, which rounds to 18.
        int quantidadeFinal = Math.round((float) (quantidadeOriginal * MULTIPLICADOR_XP));

        AdvancementUtils.concederConquista(player, "main/amulet_experience_first_multiply", "multiplied_xp");

        if (player.getFoodData().getFoodLevel() <= 0) {
            aplicarDrenoDeVida(player, anel);
        } else {
            player.getFoodData().addExhaustion(EXAUSTAO_POR_EVENTO_XP);
        }

        return quantidadeFinal;
    }

    private static void aplicarDrenoDeVida(ServerPlayer player, ItemStack anel) {
        // Health drops by 1 but never below 1, so this drain alone cannot kill. Example: at 1.5
        // health the result is 1.0, which then enters the cooldown branch below.
        float novaVida = Math.max(player.getHealth() - DANO_POR_EVENTO_DRENADO, VIDA_LIMITE_QUASE_MORTO);
        player.setHealth(novaVida);

        if (player.getHealth() <= VIDA_LIMITE_QUASE_MORTO) {
            anel.hurtAndBreak(1, player.level(), player, item -> {});

            player.getCooldowns().addCooldown(anel, COOLDOWN_TICKS);

            AdvancementUtils.concederConquista(player, "main/amulet_experience_first_cooldown", "entered_cooldown");
        }
    }

    public static boolean estaComAnelEquipado(ServerPlayer player) {
        return !buscarAnelEquipadoTrinket(player).isEmpty();
    }

    @Override
    public void onTick(ServerPlayer player, ItemStack anelIgnorado) {
        UUID id = player.getUUID();

        int xpAtual = XpUtils.totalXpPoints(player);
        // Stores the current total and returns the previous one; the result is null on the first
        // tick seen for this player.
        Integer xpAnterior = reparo.atualizarEDetectarAnterior(id, xpAtual);

        // Primeiro tick do ciclo: nao consome delta
        if (xpAnterior == null) {
            return;
        }

        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand  = player.getOffhandItem();
        ItemStack anelNaMao = mainHand.is(ModItems.AMULET_OF_EXPERIENCE) ? mainHand
                : offHand.is(ModItems.AMULET_OF_EXPERIENCE) ? offHand
                : ItemStack.EMPTY;

        if (!anelNaMao.isEmpty() && anelNaMao.isDamaged()) {
            int ganho = xpAtual - xpAnterior;

            if (ganho > 0) {
                int sobra = reparo.alimentar(player, anelNaMao, ganho);
                // Only the leftover returned by alimentar goes back to the player. Example: a gain
                // of 100 with 600 needed per durability point repairs nothing, alimentar returns
                // 0, and the player stays at xpAnterior while the 100 waits in the accumulator.
                int xpFinal = xpAnterior + sobra;
                XpUtils.aplicarXpPoints(player, xpFinal);
                // The baseline is reset to the value just written, so the next tick does not read
                // this rewrite as a loss.
                reparo.definirXpConhecido(id, xpFinal);
            } else if (player.isCrouching() && xpAtual > 0) {
                int dreno = Math.min(XP_DRENO_AGACHADO_POR_TICK, xpAtual);
                int sobra = reparo.alimentar(player, anelNaMao, dreno);
                int xpFinal = (xpAtual - dreno) + sobra;
                XpUtils.aplicarXpPoints(player, xpFinal);
                reparo.definirXpConhecido(id, xpFinal);
            }
            return;
        }

        // Without a damaged amulet in hand, the partial accumulator is dropped. The baseline was
        // already updated above.
        reparo.esquecerAcumulo(id);
    }

    private static ItemStack buscarAnelEquipadoTrinket(ServerPlayer player) {
        TrinketAttachment attachment = TrinketsApi.getAttachment(player);
        Optional<TrinketSlotAccess> slotOpt = attachment.findFirst(
                stack -> stack.is(ModItems.AMULET_OF_EXPERIENCE)
        );
        return slotOpt.map(TrinketSlotAccess::get).orElse(ItemStack.EMPTY);
    }
}
