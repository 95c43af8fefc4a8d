/*
 * Looks up an advancement in the "arcanes" namespace through the player's server and awards one
 * named criterion of it to that player. If the identifier is unknown, the path is printed to
 * standard error and nothing is awarded.
 */
package norvelor.rings;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class AdvancementUtils {
    /**
     * The private constructor keeps this a static-only helper.
     */
    private AdvancementUtils() {
    }

    /**
     * Concede um critério de uma advancement do namespace "arcanes" ao jogador.
     *
     * Exemplo:
     *   concederConquista(player, "main/amulet_experience_first_multiply", "multiplied_xp");
     */
    public static void concederConquista(ServerPlayer player, String path, String criterio) {
        Identifier id = Identifier.fromNamespaceAndPath("arcanes", path);

        ServerLevel serverLevel = player.level();
        AdvancementHolder advancement = serverLevel.getServer()
                .getAdvancements()
                .get(id);

        if (advancement != null) {
            player.getAdvancements().award(advancement, criterio);
        } else {
            System.err.println("[norvelor] Advancement não encontrada: " + path);
        }
    }
}
